// Stand-in for the Flutter engine: io.flutter.plugin.common.MessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec {
    /** encodeMessage: the value as a message, position 0, limit at its end; null for null. */
    ByteBuffer map(Object message);

    /** decodeMessage: the value a message holds; null for a null message. */
    Object decode(ByteBuffer message);
}
