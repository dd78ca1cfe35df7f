// Stand-in for WorkManager's OutOfQuotaPolicy as the first commit names it
// (work.query.OutOfQuotaPolicy); the out_of_quota_policy column stores its ordinal
// (util.DbUtil.toOutOfQuotaPolicy).
package work.query;

public enum OutOfQuotaPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST
}
