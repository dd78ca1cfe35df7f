// Stand-in for WorkManager's NetworkRequestConstraintController log tag holder.
package androidx.work.impl.constraints;

public final class NetworkControllerTag {
    public static final String a = "WM-NetworkRequestConstraintController";
}
