// Stand-in for WorkManager's ConstraintController interface as the first commit names it
// (tracking.ConstraintWatcher): the flow of a work item's constraint states, and whether the
// controller applies to a work item.
package tracking;

import flow.ConstraintFlow;
import store.WorkEntry;
import work.query.Constraints;

public interface ConstraintWatcher {
    ConstraintFlow track(Constraints requirements);

    boolean isConstrained(WorkEntry workSpec);
}
