// Stand-in for the Flutter engine: io.flutter.plugin.common.StandardMethodCodec,
// the method codec of the system channels; a is its INSTANCE. Envelopes are the standard message
// codec's: 0 and the result, or 1 and code, message, details.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public class StandardMethodCodec {
    /**
     * Only encodes envelopes, while the engine's codec also decodes method calls and envelopes.
     */
    public static final StandardMethodCodec a = new StandardMethodCodec();
    private static final codec.BaseCodec MESSAGES = new codec.BaseCodec();

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return envelope(0, result);
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        stream.ByteSink out = new stream.ByteSink();
        out.write(1);
        MESSAGES.encode(out, errorCode);
        MESSAGES.encode(out, errorMessage);
        MESSAGES.encode(out, errorDetails);
        return wrap(out);
    }

    private static ByteBuffer envelope(int tag, Object value) {
        stream.ByteSink out = new stream.ByteSink();
        out.write(tag);
        MESSAGES.encode(out, value);
        return wrap(out);
    }

    private static ByteBuffer wrap(stream.ByteSink out) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(out.size());
        buffer.put(out.buffer(), 0, out.size()).flip();
        return buffer;
    }
}
