// Stand-in for androidx.window's Version (major.minor.patch); f lazily gives the version as one
// comparable BigInteger, g is the lowest sidecar version the library accepts (0.1.0).
package t0;

import java.math.BigInteger;

public final class h_2 {
    public static final h_2 g = new h_2(0, 1, 0);
    public final int major;
    public final int minor;
    public final int patch;
    public final p2.j_2 f;

    public h_2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.f = new p2.j_2(() -> BigInteger.valueOf(major).shiftLeft(32).or(BigInteger.valueOf(minor))
                .shiftLeft(32).or(BigInteger.valueOf(patch)));
    }
}
