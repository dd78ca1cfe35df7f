// Stand-in for kotlin.collections listOf(vararg) / asList under the name
// collections.CollectionUtils (listOf, arrayToList, asList, toList).
package collections;

import java.util.List;

public final class CollectionUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return q2.i_2.c0(elements);
    }

    public static <T> List<T> arrayToList(T[] elements) {
        return q2.i_2.c0(elements);
    }

    public static <T> List<T> asList(T[] elements) {
        return q2.i_2.c0(elements);
    }

    public static <T> List<T> toList(T[] elements) {
        return q2.i_2.c0(elements);
    }
}
