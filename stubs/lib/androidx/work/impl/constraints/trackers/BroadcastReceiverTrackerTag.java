// Stand-in for WorkManager's BroadcastReceiverConstraintTracker log tag holder.
package androidx.work.impl.constraints.trackers;

public final class BroadcastReceiverTrackerTag {
    /**
     * Two characters longer than the 23 that WorkManager's tagWithPrefix keeps.
     */
    public static final String a = "WM-BrdcstRcvrCnstrntTrckr";
}
