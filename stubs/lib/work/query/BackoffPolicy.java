// Stand-in for WorkManager's BackoffPolicy as the first commit names it (work.query.BackoffPolicy);
// the backoff_policy column stores its ordinal (util.DbUtil.toBackoffPolicy).
package work.query;

public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
