// Stand-in for WorkManager's minified awaitClose block the first commit builds as
// g1.h_2(1, controller, listener): when the flow closes it drops the listener from the controller's
// tracker, and the last one out unregisters the tracker's receiver.
package g1;

public final class h_2 implements c3.a_2 {
    public final int kind;
    public final h1.b_2 controller;
    public final Object listener;

    public h_2(int kind, h1.b_2 controller, Object listener) {
        this.kind = kind;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public Object e() {
        i1.d_2 tracker = controller.a;
        synchronized (tracker.c) {
            if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                tracker.b.unregisterReceiver(tracker.f);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
