// Stand-in for WorkManager's ConstraintTracker log tag holder.
package androidx.work.impl.constraints.trackers;

public final class ConstraintTrackerTag {
    public static final String a = "WM-ConstraintTracker";
}
