/*
 * Either handles binary channel messages or serves as a database store, depending on which
 * constructor built it. A message is decoded by the channel descriptor's codec and dispatched to
 * the router together with an EntityWriter that wraps this handler and the reply callback. The
 * primary and secondary fields hold different types per constructor, so each method's casts hold
 * only for the matching constructor.
 */
package app.data;

import android.util.Log;

import app.reputation.store.EntityInsertAdapter;
import channel.BinaryHandler;
import channel.EntityWriteMapper;
import channel.MessageRouter;
import db.DbUtil;
import java.nio.ByteBuffer;
import messaging.ChannelDescriptor;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import reply.ReplyCallback;

public final class MessageChannelHandler implements BinaryHandler {
    public final Object secondary;
    public final Object primary;

    public MessageChannelHandler(ChannelDescriptor channelDescriptor, MessageRouter messageRouter) {
        this.secondary = channelDescriptor;
        this.primary = messageRouter;
    }

    // The database again, under the name its callers read.
    public Object database;
    public MessageChannelHandler(CallGuardDatabase_Impl database) {
        this.primary = database;
        this.secondary = new EntityInsertAdapter(20);
        this.database = database;
    }

    /**
     * Casts primary to the database, so this throws ClassCastException on a handler built from a
     * channel descriptor and a router.
     */
    public static SecurityConfigState loadSecurityConfig(MessageChannelHandler store) {
        return (SecurityConfigState) DbUtil.perform((CallGuardDatabase_Impl) store.primary, true, false, new StoreQuery(14));
    }

    // Decodes the incoming message and passes it on; a failing handler gets an empty reply.
    @Override
    public void handle(ByteBuffer buffer, ReplyCallback callback) {
        ChannelDescriptor channelDescriptor = (ChannelDescriptor) this.secondary;
        try {
            ((MessageRouter) this.primary).dispatch(((EntityWriteMapper) channelDescriptor.codec).decode(buffer), new EntityWriter(this, callback));
            return;
        } catch (RuntimeException e) {
            // Only RuntimeException is caught, and the log tag carries the channel name.
            Log.e("BasicMessageChannel#" + ((String) channelDescriptor.name), "Failed to handle message", e);
            callback.reply(null);
            return;
        }
    }
}
