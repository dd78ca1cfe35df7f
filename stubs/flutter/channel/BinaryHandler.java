// Stand-in for the Flutter engine: BinaryMessenger.BinaryMessageHandler under the name the first
// commit's BasicMessageChannel handler (app.data.MessageChannelHandler) implements.
package channel;

import java.nio.ByteBuffer;

public interface BinaryHandler extends messaging.MessageHandler {
    void handle(ByteBuffer message, reply.ReplyCallback reply);

    @Override
    default void onMessage(ByteBuffer message, messaging.Reply reply) {
        handle(message, reply);
    }
}
