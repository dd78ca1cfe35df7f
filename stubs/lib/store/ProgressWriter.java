// Stand-in for WorkManager's WorkProgressDao_Impl, named store.ProgressWriter by the first commit's minified
// WorkManager code: only its insert adapter (cache).
package store;

public final class ProgressWriter {
    public InsertAdapter cache;
}
