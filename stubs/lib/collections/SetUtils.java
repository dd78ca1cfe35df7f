// Stand-in for kotlin.collections.setOf(vararg) under the name collections.SetUtils.
package collections;

import java.util.Set;

public final class SetUtils {
    public static <T> Set<T> setOf(T[] elements) {
        return q2.g_2.U(elements);
    }
}
