// Stand-in for the step of WorkManager's CancelWorkRunnable.forId that ProcessTask kind 3 runs in a
// transaction (sync.SyncDeviceTask(4, workManager, id)): cancel the work item and its dependents.
// This app keeps no WorkManager tables or processor (its work runs through
// androidx.work.SystemJobService), so there is no row to cancel.
package sync;

public final class SyncDeviceTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SyncDeviceTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
