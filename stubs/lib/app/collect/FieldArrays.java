// Stand-in for kotlin.collections.listOf(vararg) under the name app.collect.FieldArrays.toList.
package app.collect;

import java.util.List;

public final class FieldArrays {
    public static <T> List<T> toList(T[] elements) {
        return q2.i_2.c0(elements);
    }
}
