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

/**
 * Each method hands one opcode-selected unit of work to a_2.P. Reads pass (true, false) and writes
 * pass (false, true).
 */
public final class WorkSpecDao {
    public final z_2 database;
    public final c_2 cache;

    public WorkSpecDao(z_2 backingDatabase) {
        this.database = backingDatabase;
        this.cache = new c_2(4);
    }

    public final void removeNumber(String number) {
        // A null number fails with NullPointerException before any work is built, and every other
        // method does the same.
        number.getClass();
        ReputationDbWork work = new ReputationDbWork(number, 15);
        a_2.P(this.database, false, true, work);
    }

    public final WorkState findWorkSpec(String number) {
        number.getClass();
        ReputationDbWork work = new ReputationDbWork(number, 8);
        return (WorkState) a_2.P(this.database, true, false, work);
    }

    public final p_2 findWorkSpecInfo(String number) {
        number.getClass();
        ReputationDbWork work = new ReputationDbWork(number, 7);
        return (p_2) a_2.P(this.database, true, false, work);
    }

    public final List listByNumber(String number) {
        number.getClass();
        ReputationDbWork work = new ReputationDbWork(number, 16);
        return (List) a_2.P(this.database, true, false, work);
    }

    public final void updateScheduleRequestedAt(String number, long scheduleRequestedAt) {
        number.getClass();
        // This is opcode 0 of EntityQuery. Its result is cast to Number, so any other result type
        // throws ClassCastException.
        EntityQuery work = new EntityQuery(scheduleRequestedAt, number, 0);
        ((Number) a_2.P(this.database, false, true, work)).intValue();
    }

    public final void updateGeneration(String number, int generation) {
        number.getClass();
        i_2 work = new i_2(number, generation, 1);
        a_2.P(this.database, false, true, work);
    }

    public final void updateLastEnqueueTime(String number, long enqueueTimeMs) {
        number.getClass();
        EntityQuery work = new EntityQuery(enqueueTimeMs, number, 1);
        a_2.P(this.database, false, true, work);
    }

    /**
     * The state comes first here, unlike the other methods, which take the number first.
     */
    public final void updateWorkSpecState(WorkState state, String number) {
        number.getClass();
        ActionRunner work = new ActionRunner(5, state, number);
        ((Number) a_2.P(this.database, false, true, work)).intValue();
    }

    public final void updateStatus(String number, int status) {
        number.getClass();
        i_2 work = new i_2(number, status);
        a_2.P(this.database, false, true, work);
    }
}
