// Stand-in for the Flutter engine: StandardMethodCodec under the name messaging.StandardCodec; the
// same codec as io.flutter.plugin.common.StandardMethodCodec.
package messaging;

public class StandardCodec extends io.flutter.plugin.common.StandardMethodCodec {
    public static final io.flutter.plugin.common.StandardMethodCodec INSTANCE = io.flutter.plugin.common.StandardMethodCodec.a;
}
