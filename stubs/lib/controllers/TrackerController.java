// Stand-in for WorkManager's tracker-backed constraint controllers, merged (kind 0 battery
// charging, 1 battery not low, 2 storage not low). The stand-in's work items carry none of these
// constraints, so no work item is constrained by them and track is never asked.
package controllers;

import flow.ConstraintFlow;
import store.WorkEntry;
import work.query.Constraints;

public final class TrackerController implements tracking.ConstraintWatcher {
    public final trackers.Tracker tracker;
    public final int kind;

    public TrackerController(trackers.Tracker tracker) {
        this(tracker, 1);
    }

    public TrackerController(trackers.Tracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public ConstraintFlow track(Constraints requirements) {
        throw new IllegalStateException("No work item is constrained by tracker kind " + kind);
    }

    @Override
    public boolean isConstrained(WorkEntry workSpec) {
        // Always false, without reading the work item or the tracker, whereas WorkManager's
        // controllers check both.
        return false;
    }
}
