// Stand-in for WorkManager's minified WorkSpec the first commit types as app.reputation.store.p_2:
// the workspec row store.WorkEntry, under this name.
package app.reputation.store;

import store.WorkEntry;
import work.query.BackoffPolicy;
import work.query.Constraints;
import work.query.OutOfQuotaPolicy;
import work.query.WorkState;
import work.query.k_2;

public final class p_2 extends WorkEntry {
    public p_2(String id, WorkState state, String workerClassName, String inputMergerClassName, k_2 input,
            k_2 output, long initialDelay, long intervalDuration, long flexDuration, Constraints constraints,
            int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelayDuration, long lastEnqueueTime,
            long minimumRetentionDuration, long scheduleRequestedAt, boolean expedited,
            OutOfQuotaPolicy outOfQuotaPolicy, int periodCount, int generation, long nextScheduleTimeOverride,
            int nextScheduleTimeOverrideGeneration, int stopReason, String traceTag,
            Boolean backOffOnSystemInterruptions) {
        super(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration,
                flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                minimumRetentionDuration, scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount, generation,
                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag,
                backOffOnSystemInterruptions);
    }
}
