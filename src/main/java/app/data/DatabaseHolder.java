/*
 * Holds either a database together with a new EntityInsertAdapter, or a descriptor together with a
 * task, in the owner and resource pair.
 */
package app.data;

import app.reputation.store.EntityInsertAdapter;
import cachestore.CacheStore;
import descriptors.DbDescriptor;
import handlers.TaskHandle;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

public final class DatabaseHolder {

    public static CacheStore sharedCache;

    public final Object owner;

    public final Object resource;

    // The database again, under the names its callers read.
    public Object db, database;
    public DatabaseHolder(CallGuardDatabase_Impl database) {
        EntityInsertAdapter bucket = new EntityInsertAdapter(25);
        this.owner = database;
        this.resource = bucket;
        this.db = this.database = database;
    }

    public DatabaseHolder(DbDescriptor descriptor, TaskHandle task) {
        this.owner = descriptor;
        this.resource = task;
        // The task gets a TaskHandle built from 19 and this holder as its callback; db and
        // database stay null when this constructor is used.
        task.callback = new TaskHandle(19, this);
    }
}
