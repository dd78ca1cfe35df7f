// Stand-in for WorkManager's WorkInfo.State as the first commit names it (work.query.WorkState);
// the workspec state column stores its ordinal (util.DbUtil.toWorkState / stateValue).
package work.query;

public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED
}
