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
        return java.util.Collections.unmodifiableSet(set);
    }
}
