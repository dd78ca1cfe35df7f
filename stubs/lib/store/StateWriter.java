// Stand-in for one more of WorkManager's DAOs (ActionRunner kind 4), named store.StateWriter by the first commit's minified
// WorkManager code: only its insert adapter (cache).
package store;

public final class StateWriter {
    public InsertAdapter cache;
}
