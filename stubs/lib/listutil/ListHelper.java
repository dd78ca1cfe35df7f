// Stand-in for Kotlin's arrayListOf(vararg elements) under the name listutil.ListHelper.
package listutil;

import java.util.ArrayList;
import java.util.Arrays;

public final class ListHelper {
    public static <T> ArrayList<T> toArrayList(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
