// Stand-in for BouncyCastle's X25519Field, which the first commit names fieldmath.FieldOps; hands on
// to the served bcprov.
package fieldmath;

import org.bouncycastle.math.ec.rfc7748.X25519Field;

public final class FieldOps {
    public static void copy(int[] x, int xOff, int[] z, int zOff) {
        X25519Field.copy(x, xOff, z, zOff);
    }
}
