// Stand-in for WorkManager's awaitClose block the first commit builds as
// androidx.work.impl.constraints.TrackerCloseBlock(1, controller, listener): when the flow closes it drops the listener from the controller's
// tracker, and the last one out unregisters the tracker's receiver.
package androidx.work.impl.constraints;

public final class TrackerCloseBlock implements c3.a_2 {
    public final int kind;
    public final androidx.work.impl.constraints.controllers.BaseConstraintController controller;
    public final Object listener;

    public TrackerCloseBlock(int kind, androidx.work.impl.constraints.controllers.BaseConstraintController controller, Object listener) {
        this.kind = kind;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public Object e() {
        androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker tracker = controller.a;
        synchronized (tracker.c) {
            if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                tracker.b.unregisterReceiver(tracker.f);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
