/*
 * Posts a font-request outcome onto a HandlerExecutor as one of two runnables, and separately runs
 * a reputation count query against the CallGuard database.
 */
package app.data;

import app.reputation.store.EntityInsertAdapter;
import app.reputation.store.ReputationDbWork;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import util.DbUtil;

public final class ResultDispatcher {
    public final Object engine;
    public final Object executor;

    public ResultDispatcher(a2.f_2 taskHandle, androidx.core.provider.HandlerExecutor executor) {
        this.engine = taskHandle;
        this.executor = executor;
    }

    public ResultDispatcher() {
        // Both fields get int arrays, so neither dispatchResult nor countReports can be used on an
        // instance made by this constructor.
        this.engine = new int[10];
        this.executor = new int[10];
    }

    public void dispatchResult(androidx.core.provider.TypefaceResult fontResult) {
        androidx.core.provider.HandlerExecutor executor = (androidx.core.provider.HandlerExecutor) this.executor;
        // A zero b sends fontResult.a to the engine in a d1.n_2 runnable; any other b goes to
        // FontRequestFailedRunnable.
        if (fontResult.b == 0) {
            executor.execute(new d1.n_2(9, (a2.f_2) this.engine, fontResult.a));
        } else {
            executor.execute(new androidx.core.provider.FontRequestFailedRunnable((a2.f_2) this.engine, fontResult.b));
        }
    }

    // The database again, under the name its callers read.
    public Object database;
    public ResultDispatcher(CallGuardDatabase_Impl database) {
        this.engine = database;
        this.executor = new EntityInsertAdapter(7);
        this.database = database;
    }

    /** Reputation rows stored for the country. */
    public int countReports(String countryId) {
        // database is set only by the database constructor, and the Object returned by
        // DbUtil.performBlocking is cast and unboxed to int.
        return (Integer) DbUtil.performBlocking((CallGuardDatabase_Impl) this.database, true, false, new ReputationDbWork(countryId, 24));
    }
}
