// Stand-in for WorkManager's WorkProgress row, named store.ProgressRecord by the first commit's minified
// WorkManager code, which only hands it to its DAO's insert adapter.
package store;

public final class ProgressRecord {
}
