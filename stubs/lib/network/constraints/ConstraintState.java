// Stand-in for WorkManager's ConstraintsState.ConstraintsMet as the first commit names it
// (network.constraints.ConstraintState.SATISFIED).
package network.constraints;

public final class ConstraintState extends ConstraintResult {
    public static final ConstraintState SATISFIED = new ConstraintState();

    private ConstraintState() {
    }
}
