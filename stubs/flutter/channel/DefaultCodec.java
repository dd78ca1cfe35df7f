// Stand-in for the Flutter engine: JSONMethodCodec under the name channel.DefaultCodec; the same
// codec as codec.JsonCodec.
package channel;

public class DefaultCodec extends codec.JsonCodec {
    public static final codec.JsonCodec INSTANCE = codec.JsonCodec.INSTANCE;
}
