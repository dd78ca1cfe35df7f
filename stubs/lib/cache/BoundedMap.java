// Stand-in for libphonenumber's LRUCache map (a LinkedHashMap in access order): made with the
// capacity size * 4 / 3 + 1, it drops the eldest entry beyond size entries.
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedMap extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public BoundedMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        // A size of 100 gives capacity 134 and then a limit of 99 here, whereas LRUCache keeps
        // 100.
        this.maxSize = (initialCapacity - 1) * 3 / 4;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
