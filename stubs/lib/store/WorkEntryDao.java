// Stand-in for WorkManager's WorkSpecDao_Impl, named store.WorkEntryDao by the first commit's minified
// WorkManager code: only its insert adapter (cache).
package store;

public final class WorkEntryDao {
    public InsertAdapter cache;
}
