// Stand-in for WorkManager's Preference row (the last-enqueue time), named store.LastEnqueueRecord by the first commit's minified
// WorkManager code, which only hands it to its DAO's insert adapter.
package store;

public final class LastEnqueueRecord {
}
