// Stand-in for androidx.window's Version (major.minor.patch); f lazily gives the version as one
// comparable BigInteger, g is the lowest sidecar version the library accepts (0.1.0).
package androidx.window.core;

import java.math.BigInteger;

/**
 * Has no compareTo, unlike the library's Comparable Version.
 */
public final class Version {
    public static final Version g = new Version(0, 1, 0);
    public final int major;
    public final int minor;
    public final int patch;
    public final p2.j_2 f;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.f = new p2.j_2(() -> BigInteger.valueOf(major).shiftLeft(32).or(BigInteger.valueOf(minor))
                .shiftLeft(32).or(BigInteger.valueOf(patch)));
    }
}
