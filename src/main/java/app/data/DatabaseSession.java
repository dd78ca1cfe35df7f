package app.data;

import app.reputation.store.BoundedCache;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

/**
 * Field types depend on the constructor.
 */
public final class DatabaseSession {
    public final Object database;
    public final Object mutex;

    public DatabaseSession(CallGuardDatabase_Impl callGuardDatabase_Impl) {
        this.database = callGuardDatabase_Impl;
        this.mutex = new BoundedCache(21);
    }

    /**
     * database holds the method name.
     */
    public DatabaseSession(Object methodCall, String result) {
        this.database = result;
        this.mutex = methodCall;
    }
}
