// Stand-in for WorkManager's minified BroadcastReceiverConstraintTracker log tag holder (i1.e_2.a).
package i1;

public final class e_2 {
    public static final String a = "WM-BrdcstRcvrCnstrntTrckr";
}
