// Stand-in for the Flutter engine: StandardMethodCodec under the name messaging.StandardCodec; the
// same codec as i2.StandardMethodCodec.
package messaging;

public class StandardCodec extends i2.StandardMethodCodec {
    public static final i2.StandardMethodCodec INSTANCE = i2.StandardMethodCodec.a;
}
