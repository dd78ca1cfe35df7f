// Stand-in for the minified Kotlin collection helpers (kotlin.collections ArraysKt and friends)
// that the first commit calls under this name. Only the members called are here.
package q2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class g_2 {
    /** setOf(elements): a read-only set keeping the given order. */
    public static <T> Set<T> U(T[] elements) {
        Set<T> set = new LinkedHashSet<>();
        for (T element : elements) set.add(element);
        // Writes to this set throw, unlike Kotlin's setOf, which returns a plain LinkedHashSet for
        // several elements.
        return java.util.Collections.unmodifiableSet(set);
    }

    /** joinToString over a byte array; it takes no prefix or postfix (mask bits: see h_2.k0). */
    public static String T(byte[] bytes, CharSequence separator, c3.l_2 transform, int mask) {
        java.util.List<Byte> list = new java.util.ArrayList<>(bytes.length);
        for (byte b : bytes) list.add(b);
        return h_2.k0(list, separator, null, null, transform, mask | 6);
    }
}
