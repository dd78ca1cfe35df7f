// Stand-in for the Flutter engine: io.flutter.plugin.common.JSONMessageCodec (a message is the
// UTF-8 JSON text of the value), as org.json reads and writes it.
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonCodec implements io.flutter.plugin.common.MessageCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    @Override
    public ByteBuffer map(Object message) {
        if (message == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(message);
        byte[] bytes = (wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped))
                .getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes).flip();
        return buffer;
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            // Text after the first value is ignored here, while the engine's codec rejects it as
            // invalid JSON.
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
