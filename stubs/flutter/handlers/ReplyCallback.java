// Stand-in for the Flutter engine: io.flutter.plugin.common.BinaryMessenger.BinaryReply, the
// root of the names the first commit gives it (reply.ReplyCallback, messaging.ReplyCallback,
// messaging.Reply).
package handlers;

import java.nio.ByteBuffer;

public interface ReplyCallback {
    /** The encoded reply, or null when the handler gave none. */
    void reply(ByteBuffer reply);
}
