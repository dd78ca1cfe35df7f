/*
 * Static helpers that share no state. They wrap java.util.Objects for equality and hashing, queue
 * background workers through SystemJobService.enqueue under fixed unique names, convert between
 * byte arrays and work data through DataConverters, and create a DatabaseBuilder. initialize
 * queues the two workers that have intervals and then calls scheduleSync, so a single call keeps
 * all three jobs queued.
 */
package app.tasks;

import java.util.Objects;

/**
 * Merged helper class, its members grouped by job.
 *
 * Equality and hash members of the value types: areEqual compares two values that may be null;
 * hashOf hashes a value, 0 for null.
 */
public final class BillingHelper {
    public static boolean areEqual(Object first, Object second) {
        // Objects.equals returns true for two nulls and false when only one is null; otherwise it
        // returns first.equals(second).
        return Objects.equals(first, second);
    }

    /**
     * Queues the feedback flush (FeedbackSyncWorker) as unique one-time work that needs a network.
     * Workers are named by class name, as WorkManager stores them, so this helper does not depend on
     * the worker classes.
     */
    public static void scheduleSync(android.content.Context context) {
        // The interval here is 0L, unlike the 12-hour and 24-hour values in initialize, which
        // makes this the job without a repeat interval.
        androidx.work.SystemJobService.enqueue(context, "callguard_feedback_sync",
                "mx.drateto.callguard.billing.FeedbackSyncWorker", null, 0L, true);
    }

    /**
     * Starts the background work (at the app's start, and again from each billing sync): keeps the
     * billing and security sync (BillingSyncWorker, every 12 hours) and the history cleanup
     * (HistoryCleanupWorker, daily) scheduled, and queues a feedback flush for reports still pending.
     */
    public static void initialize(android.content.Context context) {
        // 12 * 60 * 60 * 1000L is 43,200,000 ms. The L on the last factor makes the product a
        // long.
        androidx.work.SystemJobService.enqueue(context, "callguard_billing_sync",
                "mx.drateto.callguard.billing.BillingSyncWorker", null, 12 * 60 * 60 * 1000L, true);
        // 24 * 60 * 60 * 1000L is 86,400,000 ms, one day.
        androidx.work.SystemJobService.enqueue(context, "callguard_history_cleanup",
                "mx.drateto.callguard.data.HistoryCleanupWorker", null, 24 * 60 * 60 * 1000L, false);
        // scheduleSync queues under the same unique name that it uses when called alone, so
        // initialize and a direct scheduleSync share one job name.
        scheduleSync(context);
    }

    /** WorkManager's Data.fromByteArray, as WorkQueryTask reads a workspec input or output blob. */
    public static work.query.CountryRow fromBytes(byte[] bytes) {
        return new work.query.CountryRow(convert.DataConverters.toData(bytes).a);
    }

    /** WorkManager's Data.toByteArray, as ActionRunner writes a workspec output blob. */
    public static byte[] serialize(work.query.k_2 data) {
        return convert.DataConverters.toBytes(data);
    }

    /** Room.databaseBuilder: a builder for the named database file of the given database class. */
    public static DatabaseBuilder databaseBuilder(android.content.Context context, Class klass, String name) {
        return new DatabaseBuilder(context, klass, name);
    }

    public static int hashOf(Object value) {
        // Objects.hashCode returns value.hashCode() for a non-null value. Values that areEqual
        // treats as equal hash alike whenever their equals and hashCode agree.
        return Objects.hashCode(value);
    }
}
