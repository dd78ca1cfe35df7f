// Stand-in for one more of WorkManager's rows (ActionRunner kind 4 inserts it), named store.StateRecord by the first commit's minified
// WorkManager code, which only hands it to its DAO's insert adapter.
package store;

public final class StateRecord {
}
