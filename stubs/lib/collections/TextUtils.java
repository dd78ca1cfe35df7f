// Stand-in for kotlin.collections ArraysKt helpers under the name collections.TextUtils:
// asList / asCollection (listOf), toSet (setOf), joinToString over bytes.
package collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class TextUtils {
    public static <T> List<T> asList(T[] elements) {
        return q2.i_2.c0(elements);
    }

    public static <T> Collection<T> asCollection(T[] elements) {
        return q2.i_2.c0(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return q2.g_2.U(elements);
    }

    public static String joinToString(byte[] bytes, CharSequence separator, c3.l_2 transform, int mask) {
        return q2.g_2.T(bytes, separator, transform, mask);
    }
}
