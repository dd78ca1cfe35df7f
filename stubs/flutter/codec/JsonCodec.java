// Stand-in for the Flutter engine: io.flutter.plugin.common.JSONMethodCodec under the name
// codec.JsonCodec (only its INSTANCE is named).
package codec;

/**
 * No encode or decode methods here, unlike the engine's JSONMethodCodec.
 */
public class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();
}
