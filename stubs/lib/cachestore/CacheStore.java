// Stand-in for the minified library type the first commit names cachestore.CacheStore; only its
// name is used (the type of DatabaseHolder.sharedCache).
package cachestore;

public class CacheStore {
}
