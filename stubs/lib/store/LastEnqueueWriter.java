// Stand-in for WorkManager's PreferenceDao_Impl, named store.LastEnqueueWriter by the first commit's minified
// WorkManager code: only its insert adapter (cache).
package store;

public final class LastEnqueueWriter {
    public InsertAdapter cache;
}
