/*
 * Holds two values whose types depend on the constructor: the database with an
 * EntityInsertAdapter, a Context with a ServiceConfig, or a response handler with a new
 * ApiCallBlock. Only the database constructor sets db and database.
 */
package app.data;

import android.content.Context;

import app.window.ChannelHandler;
import app.window.ResponseHandler;
import app.reputation.store.EntityInsertAdapter;
import channel.ServiceConfig;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

public final class ProviderHolder implements ChannelHandler {
    public final Object primary;
    public final Object secondary;

    // The database again, under the names its callers read.
    public Object db, database;
    public ProviderHolder(CallGuardDatabase_Impl database) {
        this.primary = database;
        this.secondary = new EntityInsertAdapter(11);
        this.db = this.database = database;
    }

    public ProviderHolder(Context context, ServiceConfig serviceConfig) {
        this.primary = context;
        this.secondary = serviceConfig;
    }

    public ProviderHolder(ResponseHandler responseHandler) {
        // Each holder built this way gets its own ApiCallBlock.
        ApiCallBlock apiCallBlock = new ApiCallBlock();
        this.primary = responseHandler;
        this.secondary = apiCallBlock;
    }
}
