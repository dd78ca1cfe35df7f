// Stand-in for the minified kotlin.collections.CollectionsKt.listOf(vararg) the first commit
// calls as q2.i_2.c0.
package q2;

import java.util.Arrays;
import java.util.List;

public final class i_2 {
    public static <T> List<T> c0(T[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : kotlin.collections.CollectionsKt.emptyList();
    }
}
