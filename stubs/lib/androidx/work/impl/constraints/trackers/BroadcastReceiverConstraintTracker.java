// Stand-in for WorkManager's BroadcastReceiverConstraintTracker as a constraint controller
// holds it (androidx.work.impl.constraints.controllers.BaseConstraintController.a): b the app context, c the lock, d the listeners, e the last state, f the
// receiver; a is the receiver's IntentFilter and b() reads the current state. Nothing in the tree
// builds a tracker (workers run through a JobService), so both reads are left to a subclass.
package androidx.work.impl.constraints.trackers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import java.util.LinkedHashSet;

public abstract class BroadcastReceiverConstraintTracker {
    public final Context b;
    public final Object c = new Object();
    public final LinkedHashSet<Object> d = new LinkedHashSet<>();
    public Object e;
    public final BroadcastReceiver f;

    protected BroadcastReceiverConstraintTracker(Context context, BroadcastReceiver receiver) {
        this.b = context;
        this.f = receiver;
    }

    public abstract IntentFilter a();

    public abstract Object b();
}
