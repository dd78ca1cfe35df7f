// Stand-in for WorkManager's ConstraintsState.ConstraintsMet.
package androidx.work.impl.constraints;

public final class ConstraintsMet extends ConstraintsState {
    public static final ConstraintsMet a = new ConstraintsMet();
}
