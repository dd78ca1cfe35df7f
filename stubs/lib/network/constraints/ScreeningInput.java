// Stand-in for WorkManager's ConstraintsState.ConstraintsNotMet(reason) as ConstraintCallback names
// it (network.constraints.ScreeningInput): the constraint is not met; reason is the stop reason
// (7 = connectivity).
package network.constraints;

public final class ScreeningInput extends ConstraintResult {
    public final int reason;

    public ScreeningInput(int reason) {
        this.reason = reason;
    }
}
