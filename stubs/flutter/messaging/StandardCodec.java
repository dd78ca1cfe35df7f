// Stand-in for the Flutter engine: StandardMethodCodec under the name messaging.StandardCodec; the
// same codec as i2.n_2.
package messaging;

public class StandardCodec extends i2.n_2 {
    public static final i2.n_2 INSTANCE = i2.n_2.a;
}
