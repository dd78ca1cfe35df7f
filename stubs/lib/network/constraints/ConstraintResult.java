// Stand-in for WorkManager's ConstraintsState as the first commit names it
// (network.constraints.ConstraintResult): met (ConstraintState.SATISFIED) or not met, with a stop
// reason (ScreeningInput).
package network.constraints;

public abstract class ConstraintResult {
}
