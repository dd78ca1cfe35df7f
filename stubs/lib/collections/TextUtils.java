// Stand-in for kotlin.collections.ArraysKt.joinToString over bytes under the name
// collections.TextUtils (mask: Kotlin's default-argument bits, see q2.h_2.k0).
package collections;

public final class TextUtils {
    public static String joinToString(byte[] bytes, CharSequence separator, c3.l_2 transform, int mask) {
        return q2.g_2.T(bytes, separator, transform, mask);
    }
}
