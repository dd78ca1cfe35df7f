/*
 * Routes an incoming Flutter message through three overridable default methods in a fixed order,
 * so an implementation overrides exactly one level and the levels above it forward to it. If no
 * level is overridden, the message ends in UnsupportedOperationException.
 */
package messaging;

import app.data.EntityWriter;

/**
 * A Pigeon host-API handler: the Flutter BasicMessageChannel.MessageHandler (io.flutter.plugin.common.BasicMessageHandler) whose reply is
 * the first commit's IncomingReply, app.data.EntityWriter. Each handler overrides one of
 * onMessage, handle or invoke; a message arrives through b and reaches the one it overrides.
 */
public interface MessageRouter extends io.flutter.plugin.common.BasicMessageHandler {

    @Override
    default void b(Object message, io.flutter.plugin.common.BasicMessageReply reply) {
        // The cast requires every reply passed in to be an EntityWriter; any other reply type
        // throws ClassCastException before a handler body runs.
        onMessage(message, (EntityWriter) reply);
    }

    default void onMessage(Object message, EntityWriter reply) {
        handle(message, reply);
    }

    default void handle(Object message, EntityWriter reply) {
        invoke(message, reply);
    }

    default void invoke(Object message, EntityWriter reply) {
        throw new UnsupportedOperationException("no handler body");
    }
}
