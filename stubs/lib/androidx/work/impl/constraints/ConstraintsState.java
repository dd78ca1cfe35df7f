// Stand-in for WorkManager's ConstraintsState: met (androidx.work.impl.constraints.ConstraintsMet) or not met (androidx.work.impl.constraints.ConstraintsNotMet).
package androidx.work.impl.constraints;

public abstract class ConstraintsState {
}
