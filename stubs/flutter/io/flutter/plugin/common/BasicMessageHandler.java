// Stand-in for the Flutter engine: io.flutter.plugin.common.BasicMessageChannel.MessageHandler.
package io.flutter.plugin.common;

public interface BasicMessageHandler extends channel.MessageRouter {
    void b(Object message, io.flutter.plugin.common.BasicMessageReply reply);

    @Override
    default void dispatch(Object message, io.flutter.plugin.common.BasicMessageReply reply) {
        b(message, reply);
    }
}
