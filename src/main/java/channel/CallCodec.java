/*
 * Two-method codec contract: decodeCall turns a ByteBuffer message into a DatabaseSession, and
 * encodeError packs a message and its details into a ByteBuffer reply.
 */
package channel;

import app.data.DatabaseSession;
import java.nio.ByteBuffer;

/**
 * The Flutter engine's MethodCodec as app.data.MethodChannelMessageHandler uses it: decodes a method
 * call (the first commit's DatabaseSession) and encodes an error envelope with a stack trace.
 * Compiled with the app because it names the app's class.
 */
public interface CallCodec {
    DatabaseSession decodeCall(ByteBuffer message);

    ByteBuffer encodeError(String message, String details);
}
