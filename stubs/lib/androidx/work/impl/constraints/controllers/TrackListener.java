// Stand-in for WorkManager's constraint listener the first commit builds as
// androidx.work.impl.constraints.controllers.TrackListener(controller, scope); a tracker keeps it among its listeners.
package androidx.work.impl.constraints.controllers;

public final class TrackListener {
    public final BaseConstraintController controller;
    public final l3.s_2 scope;

    public TrackListener(BaseConstraintController controller, l3.s_2 scope) {
        this.controller = controller;
        this.scope = scope;
    }
}
