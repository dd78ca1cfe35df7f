// Stand-in for WorkManager's ConstraintsState.ConstraintsNotMet(reason).
package androidx.work.impl.constraints;

public final class ConstraintsNotMet extends ConstraintsState {
    public final int a;

    public ConstraintsNotMet(int reason) {
        this.a = reason;
    }
}
