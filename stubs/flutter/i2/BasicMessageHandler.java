// Stand-in for the Flutter engine: io.flutter.plugin.common.BasicMessageChannel.MessageHandler
// (minified i2.b).
package i2;

public interface BasicMessageHandler extends channel.MessageRouter {
    void b(Object message, u3.s0_2 reply);

    @Override
    default void dispatch(Object message, u3.s0_2 reply) {
        b(message, reply);
    }
}
