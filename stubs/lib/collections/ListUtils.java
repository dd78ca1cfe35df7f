// Stand-in for kotlin.collections firstOrNull / joinToString / toSet under the name
// collections.ListUtils (mask: Kotlin's default-argument bits, see q2.h_2.k0).
package collections;

import java.util.List;
import java.util.Set;

public final class ListUtils {
    public static Object firstOrNull(List<?> list) {
        return q2.h_2.h0(list);
    }

    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, c3.l_2 transform, int mask) {
        return q2.h_2.k0(items, separator, prefix, postfix, transform, mask);
    }

    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, c3.l_2 transform, int mask) {
        return q2.h_2.k0(items, separator, prefix, postfix, transform, mask);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return q2.h_2.s0(items);
    }
}
