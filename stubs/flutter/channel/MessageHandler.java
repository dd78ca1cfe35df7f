// Stand-in for the Flutter engine: BinaryMessenger.BinaryMessageHandler as the first commit's
// MethodChannel handler (app.data.MethodChannelMessageHandler) implements it, with handleMessage.
package channel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public interface MessageHandler extends messaging.MessageHandler {
    void handleMessage(ByteBuffer message, messaging.ReplyCallback reply) throws IOException;

    @Override
    default void onMessage(ByteBuffer message, messaging.Reply reply) {
        try {
            handleMessage(message, reply);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
