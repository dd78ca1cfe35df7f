// Stand-in for WorkManager's WorkSpec.IdAndState as ReputationDbWork names it
// (app.reputation.store.ApiCallBlock): a work item's id and state.
package app.reputation.store;

import work.query.WorkState;

public final class ApiCallBlock {
    public String id;
    public WorkState state;
}
