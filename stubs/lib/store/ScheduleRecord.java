// Stand-in for WorkManager's SystemIdInfo row, named store.ScheduleRecord by the first commit's minified
// WorkManager code, which only hands it to its DAO's insert adapter.
package store;

public final class ScheduleRecord {
}
