// Stand-in for kotlin.collections.collectionSizeOrDefault(10) under the name
// collect.IterableUtils.sizeOf.
package collect;

public final class IterableUtils {
    public static int sizeOf(Iterable<?> items) {
        return q2.j_2.e0(items);
    }
}
