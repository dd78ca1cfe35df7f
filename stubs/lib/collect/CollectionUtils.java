// Stand-in for kotlin.collections.listOf(vararg) under the name collect.CollectionUtils.asList.
package collect;

import java.util.List;

public final class CollectionUtils {
    public static <T> List<T> asList(T[] elements) {
        return q2.i_2.c0(elements);
    }
}
