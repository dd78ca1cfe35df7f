/*
 * Runs one SQL statement against the connection passed to h, chosen by opcode and bound to the
 * single cutoff time. Opcode 0 rebuilds full workspec records enqueued at or after the cutoff.
 * Opcodes 1, 2 and 4 count or list screening events around the cutoff, 3 deletes older events, 5
 * lists unexpired user rules, and every other opcode deletes expired ones. Each branch prepares
 * through t, binds the cutoff at index 1, steps with q and closes the statement in finally.
 * Opcodes 2 and 3 share one timestamp predicate, and opcode 5 and the default branch split user
 * rules on the same expiry boundary.
 */
package app.reputation.store;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import a.a_2;
import app.data.UserRule;
import work.query.NetworkType;
import work.query.e_2;
import work.query.OutOfQuotaPolicy;
import work.query.k_2;
import work.query.WorkState;
import c3.l_2;
import app.tasks.d0_2;
import androidx.sqlite.SQLiteStatement;
import app.reputation.store.g_2;
import app.reputation.store.p_2;
import androidx.work.impl.utils.NetworkRequestCompat;

/** Runs one of several statements, chosen by opcode, bound to a single time cutoff. */
public final class ListQuery implements l_2 {
    /**
     * Any value other than 0 to 5, negatives included, reaches the default branch, which deletes
     * rows rather than failing.
     */
    public final int opcode;
    /**
     * Its role depends on the branch: an inclusive lower limit in 0, 1 and 4, an exclusive upper
     * limit in 2 and 3, and the expiry boundary in 5 and the default.
     */
    public final long cutoff;

    public ListQuery(long cutoff, int opcode) {
        this.opcode = opcode;
        this.cutoff = cutoff;
    }

    @Override // c3.l_2
    public final Object h(Object database) {
        // Shared by opcodes 1 and 2, which both narrow a long count to int and fall back to 0 when
        // q finds no row.
        int count;

        switch (opcode) {
            case 0:
                long cutoff = this.cutoff;
                androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) database;
                db.getClass();
                // Only rows whose state is 2, 3 or 5 are taken, newest last_enqueue_time first. A
                // row enqueued exactly at the cutoff is included.
                SQLiteStatement stmt = db.t("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    stmt.b(cutoff, 1);
                    // Each column name goes through a_2.x, and the result is the position used for
                    // that column on every row below.
                    int iId = a_2.x(stmt, "id");
                    int iState = a_2.x(stmt, "state");
                    int iWorkerClassName = a_2.x(stmt, "worker_class_name");
                    int iInputMergerClassName = a_2.x(stmt, "input_merger_class_name");
                    int iInput = a_2.x(stmt, "input");
                    int iOutput = a_2.x(stmt, "output");
                    int iInitialDelay = a_2.x(stmt, "initial_delay");
                    int iIntervalDuration = a_2.x(stmt, "interval_duration");
                    int iFlexDuration = a_2.x(stmt, "flex_duration");
                    int iRunAttemptCount = a_2.x(stmt, "run_attempt_count");
                    int iBackoffPolicy = a_2.x(stmt, "backoff_policy");
                    int iBackoffDelayDuration = a_2.x(stmt, "backoff_delay_duration");
                    int iLastEnqueueTime = a_2.x(stmt, "last_enqueue_time");
                    int iMinimumRetentionDuration = a_2.x(stmt, "minimum_retention_duration");
                    int iScheduleRequestedAt = a_2.x(stmt, "schedule_requested_at");
                    int iRunInForeground = a_2.x(stmt, "run_in_foreground");
                    int iOutOfQuotaPolicy = a_2.x(stmt, "out_of_quota_policy");
                    int iPeriodCount = a_2.x(stmt, "period_count");
                    int iGeneration = a_2.x(stmt, "generation");
                    int iNextScheduleTimeOverride = a_2.x(stmt, "next_schedule_time_override");
                    int iNextScheduleTimeOverrideGeneration = a_2.x(stmt, "next_schedule_time_override_generation");
                    int iStopReason = a_2.x(stmt, "stop_reason");
                    int iTraceTag = a_2.x(stmt, "trace_tag");
                    int iBackoffOnSystemInterruptions = a_2.x(stmt, "backoff_on_system_interruptions");
                    int iRequiredNetworkType = a_2.x(stmt, "required_network_type");
                    int iRequiredNetworkRequest = a_2.x(stmt, "required_network_request");
                    int iRequiresCharging = a_2.x(stmt, "requires_charging");
                    int iRequiresDeviceIdle = a_2.x(stmt, "requires_device_idle");
                    int iRequiresBatteryNotLow = a_2.x(stmt, "requires_battery_not_low");
                    int iRequiresStorageNotLow = a_2.x(stmt, "requires_storage_not_low");
                    int iTriggerContentUpdateDelay = a_2.x(stmt, "trigger_content_update_delay");
                    int iTriggerMaxContentDelay = a_2.x(stmt, "trigger_max_content_delay");
                    int iContentUriTriggers = a_2.x(stmt, "content_uri_triggers");
                    ArrayList workSpecs = new ArrayList();
                    while (stmt.q()) {
                        // Text columns here are read with h and no null check. trace_tag is the
                        // only text column that maps a null column to null.
                        String id = stmt.h(iId);
                        // Integer-coded columns such as state, backoff_policy, out_of_quota_policy
                        // and required_network_type are cast to int and passed through a_2
                        // helpers, which give the typed values.
                        WorkState state = a_2.H((int) stmt.getLong(iState));
                        String className = stmt.h(iWorkerClassName);
                        String mergerClassName = stmt.h(iInputMergerClassName);
                        k_2 input = d0_2.t(stmt.getBlob(iInput));
                        k_2 output = d0_2.t(stmt.getBlob(iOutput));
                        long initialDelay = stmt.getLong(iInitialDelay);
                        long intervalDel = stmt.getLong(iIntervalDuration);
                        long flexDur = stmt.getLong(iFlexDuration);
                        int runAttemptCount = (int) stmt.getLong(iRunAttemptCount);
                        work.query.BackoffPolicy backoffPol = a_2.D((int) stmt.getLong(iBackoffPolicy));
                        long backoffDelay = stmt.getLong(iBackoffDelayDuration);
                        long lastEnqueue = stmt.getLong(iLastEnqueueTime);
                        long minRetention = stmt.getLong(iMinimumRetentionDuration);
                        long scheduleRequested = stmt.getLong(iScheduleRequestedAt);
                        // Flag columns become true for any nonzero value: 0 gives false, while 1
                        // or 2 both give true.
                        boolean runInFg = ((int) stmt.getLong(iRunInForeground)) != 0;
                        OutOfQuotaPolicy quotaPol = a_2.G((int) stmt.getLong(iOutOfQuotaPolicy));
                        int periodCount = (int) stmt.getLong(iPeriodCount);
                        int generation = (int) stmt.getLong(iGeneration);
                        long scheduleOverride = stmt.getLong(iNextScheduleTimeOverride);
                        int overrideGen = (int) stmt.getLong(iNextScheduleTimeOverrideGeneration);
                        int stopReason = (int) stmt.getLong(iStopReason);
                        String traceTag = stmt.isNull(iTraceTag) ? null : stmt.h(iTraceTag);
                        // This flag keeps three states: a null column gives a null Boolean, 0
                        // gives false, and any other value gives true.
                        Integer backoffInt = stmt.isNull(iBackoffOnSystemInterruptions) ? null : Integer.valueOf((int) stmt.getLong(iBackoffOnSystemInterruptions));
                        Boolean backoffBool = backoffInt == null ? null : backoffInt.intValue() != 0;
                        NetworkType netType = a_2.F((int) stmt.getLong(iRequiredNetworkType));
                        NetworkRequestCompat netReq = a_2.b0(stmt.getBlob(iRequiredNetworkRequest));
                        boolean reqCharging = ((int) stmt.getLong(iRequiresCharging)) != 0;
                        boolean reqIdle = ((int) stmt.getLong(iRequiresDeviceIdle)) != 0;
                        boolean reqBatteryNotLow = ((int) stmt.getLong(iRequiresBatteryNotLow)) != 0;
                        boolean reqStorageNotLow = ((int) stmt.getLong(iRequiresStorageNotLow)) != 0;
                        long contentUpdateDel = stmt.getLong(iTriggerContentUpdateDelay);
                        long maxContentDel = stmt.getLong(iTriggerMaxContentDelay);
                        LinkedHashSet contentTriggers = a_2.g(stmt.getBlob(iContentUriTriggers));
                        // The nine constraint values are grouped into one e_2, and p_2 receives
                        // that object in place of the separate columns.
                        e_2 constraints = new e_2(netReq, netType, reqCharging, reqIdle, reqBatteryNotLow, reqStorageNotLow, contentUpdateDel, maxContentDel, contentTriggers);
                        workSpecs.add(new p_2(id, state, className, mergerClassName, input, output, initialDelay, intervalDel, flexDur, constraints, runAttemptCount, backoffPol, backoffDelay, lastEnqueue, minRetention, scheduleRequested, runInFg, quotaPol, periodCount, generation, scheduleOverride, overrideGen, stopReason, traceTag, backoffBool));
                    }
                    // An empty list is returned when no row matches, so the result is never null.
                    return workSpecs;
                } finally {
                    stmt.close();
                }
            case 1:
                // risk>=60 is inclusive, so risk 60 is counted and 59 is not. Rows whose number is
                // the literal PRIVATE are excluded, and each number counts once however many
                // events it has.
                SQLiteStatement stmt2 = ((androidx.sqlite.SQLiteConnection) database).t("SELECT COUNT(DISTINCT number) FROM screening_events WHERE timestamp>=? AND risk>=60 AND number!='PRIVATE'");
                try {
                    stmt2.b(this.cutoff, 1);
                    if (stmt2.q()) {
                        count = (int) stmt2.getLong(0);
                    } else {
                        count = 0;
                    }
                    return Integer.valueOf(count);
                } finally {
                    stmt2.close();
                }
            case 2:
                // Uses the same timestamp<cutoff predicate as opcode 3, so for one cutoff with no
                // writes in between, this count equals the rows opcode 3 removes. An event stamped
                // exactly at the cutoff is neither counted here nor deleted there.
                SQLiteStatement stmt3 = ((androidx.sqlite.SQLiteConnection) database).t("SELECT COUNT(*) FROM screening_events WHERE timestamp<?");
                try {
                    stmt3.b(this.cutoff, 1);
                    if (stmt3.q()) {
                        count = (int) stmt3.getLong(0);
                    } else {
                        count = 0;
                    }
                    return Integer.valueOf(count);
                } finally {
                    stmt3.close();
                }
            case 3:
                SQLiteStatement stmt4 = ((androidx.sqlite.SQLiteConnection) database).t("DELETE FROM screening_events WHERE timestamp<?");
                try {
                    stmt4.b(this.cutoff, 1);
                    stmt4.q();
                    // The step result is ignored; the value returned comes from g_2.w on the same
                    // connection after the delete.
                    return g_2.w((androidx.sqlite.SQLiteConnection) database);
                } finally {
                    stmt4.close();
                }
            case 4:
                // Filters as opcode 1 does but returns the numbers themselves, at most 100,
                // ordered by timestamp descending. A null number column is added to the list as
                // null.
                SQLiteStatement stmt5 = ((androidx.sqlite.SQLiteConnection) database).t("SELECT DISTINCT number FROM screening_events WHERE timestamp>=? AND risk>=60 AND number!='PRIVATE' ORDER BY timestamp DESC LIMIT 100");
                try {
                    stmt5.b(this.cutoff, 1);
                    ArrayList numbers = new ArrayList();
                    while (stmt5.q()) {
                        numbers.add(stmt5.isNull(0) ? null : stmt5.h(0));
                    }
                    return numbers;
                } finally {
                    stmt5.close();
                }
            case 5:
                // A rule with null expiresAt is always listed; otherwise expiresAt must be
                // strictly after the cutoff. Newest createdAt comes first, and rules with equal
                // createdAt are ordered by number.
                SQLiteStatement stmt6 = ((androidx.sqlite.SQLiteConnection) database).t("SELECT * FROM user_rules WHERE expiresAt IS NULL OR expiresAt>? ORDER BY createdAt DESC,number");
                try {
                    stmt6.b(this.cutoff, 1);
                    int numberIndex = a_2.x(stmt6, "number");
                    int typeIndex = a_2.x(stmt6, "type");
                    int expiresAtIndex = a_2.x(stmt6, "expiresAt");
                    int createdAtIndex = a_2.x(stmt6, "createdAt");
                    ArrayList rules = new ArrayList();
                    while (stmt6.q()) {
                        String number = stmt6.isNull(numberIndex) ? null : stmt6.h(numberIndex);
                        String type = stmt6.isNull(typeIndex) ? null : stmt6.h(typeIndex);
                        // A null expiresAt stays null, while createdAt is read with getLong and no
                        // null check.
                        Long expiresAt = stmt6.isNull(expiresAtIndex) ? null : Long.valueOf(stmt6.getLong(expiresAtIndex));
                        rules.add(new UserRule(number, type, expiresAt, stmt6.getLong(createdAtIndex)));
                    }
                    return rules;
                } finally {
                    stmt6.close();
                }
            default:
                // For non-null expiry this is the exact complement of opcode 5's filter. With
                // cutoff 500, expiresAt 500 is deleted, while 501 and null both survive, so each
                // rule is either listed by opcode 5 or removed here.
                SQLiteStatement stmt7 = ((androidx.sqlite.SQLiteConnection) database).t("DELETE FROM user_rules WHERE expiresAt IS NOT NULL AND expiresAt<=?");
                try {
                    stmt7.b(this.cutoff, 1);
                    stmt7.q();
                    return g_2.w((androidx.sqlite.SQLiteConnection) database);
                } finally {
                    stmt7.close();
                }
        }
    }
}
