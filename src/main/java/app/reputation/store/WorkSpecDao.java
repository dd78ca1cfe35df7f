/*
 * Wraps each workspec operation in a small work object and hands it, together with the backing
 * database, to a_2.P. The getters pass the flags true and false and cast whatever comes back to
 * the expected type. The update and delete methods pass false and true, and only two of them read
 * the returned value.
 */
package app.reputation.store;

import java.util.List;

import a.a_2;
import work.query.WorkState;
import app.tasks.z_2;
import network.constraints.ActionRunner;
import app.reputation.store.ReputationDbWork;
import app.reputation.store.c_2;
import app.reputation.store.i_2;
import app.reputation.store.p_2;

public final class WorkSpecDao {
    public final z_2 database;
    public final c_2 cache;

    public WorkSpecDao(z_2 backingDatabase) {
        this.database = backingDatabase;
        // Built with the argument 4 when the DAO is created, and not referred to by any method
        // shown here.
        this.cache = new c_2(4);
    }

    public final void delete(String id) {
        // A null id fails with NullPointerException before any work is built, and every other
        // method does the same.
        id.getClass();
        ReputationDbWork work = new ReputationDbWork(id, 15);
        a_2.P(this.database, false, true, work);
    }

    public final WorkState getState(String id) {
        id.getClass();
        ReputationDbWork work = new ReputationDbWork(id, 8);
        // The result of a_2.P is cast straight to WorkState, so a value of another type would
        // throw ClassCastException.
        return (WorkState) a_2.P(this.database, true, false, work);
    }

    public final p_2 getWorkSpec(String id) {
        id.getClass();
        ReputationDbWork work = new ReputationDbWork(id, 7);
        return (p_2) a_2.P(this.database, true, false, work);
    }

    public final List getIdAndStatesForName(String name) {
        name.getClass();
        ReputationDbWork work = new ReputationDbWork(name, 16);
        return (List) a_2.P(this.database, true, false, work);
    }

    public final void updateScheduleRequestedAt(String id, long scheduleRequestedAt) {
        id.getClass();
        // EntityQuery opcode 0 returns g_2.w of the connection, and the cast to Number requires
        // that value to be numeric, or this call throws ClassCastException.
        EntityQuery work = new EntityQuery(scheduleRequestedAt, id, 0);
        ((Number) a_2.P(this.database, false, true, work)).intValue();
    }

    public final void updateGeneration(String id, int generation) {
        id.getClass();
        i_2 work = new i_2(id, generation, 1);
        a_2.P(this.database, false, true, work);
    }

    public final void updateLastEnqueueTime(String id, long enqueueTimeMs) {
        id.getClass();
        // EntityQuery opcode 1 returns kotlin.Unit, so the result is left uncast here.
        EntityQuery work = new EntityQuery(enqueueTimeMs, id, 1);
        a_2.P(this.database, false, true, work);
    }

    /**
     * The state comes first here, unlike the other methods, which take the id first.
     */
    public final void updateWorkSpecState(WorkState state, String id) {
        id.getClass();
        ActionRunner work = new ActionRunner(5, state, id);
        ((Number) a_2.P(this.database, false, true, work)).intValue();
    }

    public final void updateStatus(String id, int status) {
        id.getClass();
        // Uses the two-argument i_2 constructor, while updateGeneration passes an explicit 1 as a
        // third argument.
        i_2 work = new i_2(id, status);
        a_2.P(this.database, false, true, work);
    }
}
