/*
 * Wraps a HistoryStore and a timestamp so that a blocking ListQuery can be run later through the
 * Task interface.
 */
package app.data;

import app.reputation.store.ListQuery;
import dbutil.DbUtil;
import functions.Task;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

public final class EntityCountTask implements Task {

    public final HistoryStore store;

    public final long timestamp;

    public EntityCountTask(HistoryStore historyStore, long timestamp) {
        this.store = historyStore;
        this.timestamp = timestamp;
    }

    @Override
    public final Object count() {
        // Requires store.database to be a CallGuardDatabase, or this cast throws
        // ClassCastException; the query runs on the db of its catalogDao, built from the timestamp
        // and 3.
        return DbUtil.performBlocking((CallGuardDatabase_Impl) ((CallGuardDatabase) this.store.database).catalogDao().db, false, true, new ListQuery(this.timestamp, 3));
    }
}
