// Stand-in for WorkManager's Schedulers.schedule(configuration, database, schedulers), named
// sync.TimerRelease.release by the first commit's minified code. This app has no WorkManager
// schedulers (its work runs through androidx.work.SystemJobService), so nothing is rescheduled.
package sync;

import tasks.TransactionDatabase;

public final class TimerRelease {
    public static void release(Object configuration, TransactionDatabase database, Object schedulers) {
    }
}
