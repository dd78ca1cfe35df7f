// Stand-in for kotlin.collections.listOf(element) under the name lists.ListUtils.singletonList.
package lists;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }
}
