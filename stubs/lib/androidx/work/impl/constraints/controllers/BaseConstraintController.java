// Stand-in for WorkManager's BaseConstraintController: a is its tracker, c the stop
// reason it reports, d whether a tracker state leaves the constraint unmet. Nothing in the tree
// builds a controller, so c and d are left to a subclass.
package androidx.work.impl.constraints.controllers;

public abstract class BaseConstraintController {
    public final androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker a;

    protected BaseConstraintController(androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker tracker) {
        this.a = tracker;
    }

    public abstract int c();

    public abstract boolean d(Object state);
}
