// Stand-in for the minified kotlin.collections.CollectionsKt.collectionSizeOrDefault(10) the
// first commit calls as q2.j_2.e0.
package q2;

import java.util.Collection;

public final class j_2 {
    public static int e0(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
