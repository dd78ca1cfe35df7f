// Stand-in for the Flutter engine: io.flutter.plugin.common.BasicMessageChannel.MessageHandler.
package io.flutter.plugin.common;

public interface BasicMessageHandler extends channel.MessageRouter {
    void b(Object message, u3.BasicMessageReply reply);

    @Override
    default void dispatch(Object message, u3.BasicMessageReply reply) {
        b(message, reply);
    }
}
