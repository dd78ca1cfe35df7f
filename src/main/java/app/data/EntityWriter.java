/*
 * Works in one of two modes, set by the constructor. With a handler and a ReplyCallback, accept
 * passes the value through the handler's channel codec and replies with the mapped result. With a
 * database, deleteOlderThan and deleteExpired run a blocking ListQuery built from the cutoff and
 * 6.
 */
package app.data;

import app.reputation.store.EntityInsertAdapter;
import app.reputation.store.ListQuery;
import messaging.ChannelDescriptor;
import consumers.EntityConsumer;
import consumers.EntityWriteMapper;
import dbutil.DbUtil;
import handlers.ReplyCallback;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

public final class EntityWriter implements EntityConsumer {

    public final Object target;

    public final Object context;

    public EntityWriter(MessageChannelHandler handler, ReplyCallback callback) {
        this.context = handler;
        this.target = callback;
    }

    @Override
    public final void accept(Object map) {
        ((ReplyCallback) this.target).reply(((EntityWriteMapper) ((ChannelDescriptor) ((MessageChannelHandler) this.context).secondary).codec).map(map));
    }

    public void deleteOlderThan(long cutoffTime) {
        // Works only after the database constructor; after the handler constructor, target is a
        // ReplyCallback and this cast throws ClassCastException.
        DbUtil.performBlocking((CallGuardDatabase_Impl) this.target, false, true, new ListQuery(cutoffTime, 6));
    }

    // The database again, under the name its callers read.
    public Object database;
    public EntityWriter(CallGuardDatabase_Impl db) {
        EntityInsertAdapter insertAdapter = new EntityInsertAdapter(19);
        this.target = db;
        this.context = insertAdapter;
        this.database = db;
    }

    public void deleteExpired(long now) {
        // The current time is passed unchanged as the cutoff.
        deleteOlderThan(now);
    }
}
