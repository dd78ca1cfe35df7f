package app.data;

import app.reputation.store.EntityInsertAdapter;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

/**
 * Field types depend on the constructor.
 */
public final class DatabaseSession {
    public final Object database;
    public final Object mutex;

    // The database again, under the name its callers read.
    public Object db;
    public DatabaseSession(CallGuardDatabase_Impl database) {
        this.database = database;
        this.mutex = new EntityInsertAdapter(21);
        this.db = database;
    }

    /**
     * database holds the method name.
     */
    public DatabaseSession(Object arguments, String method) {
        this.database = method;
        this.mutex = arguments;
    }

    /** The method call's method and arguments, under the names PlatformChannelBridge reads. */
    public Object getMethod() { return database; }
    public Object getArguments() { return mutex; }

    /** Reports still waiting to be sent (the pending_feedback rows in PENDING). */
    public int countPending() {
        return (Integer) a.a_2.P((CallGuardDatabase_Impl) this.database, true, false, new StoreQuery(2));
    }

    /** Settles a PENDING report: the new status and error, one attempt more. */
    public void updateStatus(String feedbackId, String status, String lastError) {
        a.a_2.P((CallGuardDatabase_Impl) this.database, false, true, new PendingFeedbackTask(status, lastError, feedbackId));
    }
}
