// Stand-in for WorkManager's SystemIdInfoDao_Impl, named store.ScheduleWriter by the first commit's minified
// WorkManager code: only its insert adapter (cache).
package store;

public final class ScheduleWriter {
    public InsertAdapter cache;
}
