// Stand-in for kotlin.collections.collectionSizeOrDefault(10) under the name
// collections.IterableUtils (collectionSize, capacityFor).
package collections;

public final class IterableUtils {
    public static int collectionSize(Iterable<?> items) {
        return q2.j_2.e0(items);
    }

    public static int capacityFor(Iterable<?> items) {
        return q2.j_2.e0(items);
    }
}
