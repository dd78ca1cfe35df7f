package network.constraints;

import store.WorkEntry;

/**
 * Receives the constraint result computed for a work entry.
 */
public interface ConstraintListener {
    /**
     * Called with the work entry and the result computed for it.
     */
    public void notifyConstraint(
            WorkEntry workSpec,
            ConstraintResult result
    );
}
