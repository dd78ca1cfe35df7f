// Stand-in for the pieces of BouncyCastle's rfc8032 Ed25519 (private there) that the first commit
// names curve.CurveMath: the field prime P, the y of the two order-8 points, little-endian word
// reads and decodePointVar. The field arithmetic is the served bcprov's X25519Field.
package curve;

import app.data.ObjectPair;

import org.bouncycastle.math.ec.rfc7748.X25519Field;

public final class CurveMath {
    public static final int[] upperBound = {0xFFFFFFED, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFFFF, 0x7FFFFFFF};
    public static final int[] excludedFirst = {0x706A17C7, 0x4FD84D3D, 0x760B3CBA, 0x0F67100D, 0xFA53202A,
            0xC6CC392C, 0x77FDC74E, 0x7A03AC92};
    public static final int[] excludedSecond = {0x8F95E826, 0xB027B2C2, 0x89F4C345, 0xF098EFF2, 0x05ACDFD5,
            0x3933C6D3, 0x880238B1, 0x05FC536D};
    private static final int[] C_d = {0x035978A3, 0x02D37284, 0x018AB75E, 0x026A0A0E, 0x0000E014, 0x0379E898,
            0x01D01E5D, 0x01E738CC, 0x03715B7F, 0x00A406D9};

    public static int readInt(int off, byte[] bs) {
        return (bs[off] & 0xFF) | (bs[off + 1] & 0xFF) << 8 | (bs[off + 2] & 0xFF) << 16 | bs[off + 3] << 24;
    }

    /** decodePointVar: y from the 255 low bits, x recovered from the curve equation and the sign bit. */
    public static boolean decodePoint(byte[] p, boolean negate, ObjectPair r) {
        int[] x = (int[]) r.first, y = (int[]) r.second;
        int x0 = (p[31] & 0x80) >>> 7;
        X25519Field.decode255(p, y);
        int[] u = X25519Field.create(), v = X25519Field.create();
        X25519Field.sqr(y, u);
        X25519Field.mul(C_d, u, v);
        X25519Field.subOne(u);
        X25519Field.addOne(v);
        if (!X25519Field.sqrtRatioVar(u, v, x)) return false;
        X25519Field.normalize(x);
        if (x0 == 1 && X25519Field.isZeroVar(x)) return false;
        if (negate ^ (x0 != (x[0] & 1))) {
            X25519Field.negate(x, x);
            X25519Field.normalize(x);
        }
        return true;
    }
}
