// Stand-in for the minified kotlin.collections.MapsKt helpers the first commit calls as q2.t_2:
// mapCapacity (O), mapOf(pairs) (P), optimizeReadOnlyMap (Q).
package q2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class t_2 {
    public static int O(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        if (expectedSize < 3) return expectedSize + 1;
        if (expectedSize < (1 << 30)) return (int) (expectedSize / 0.75F + 1.0F);
        return Integer.MAX_VALUE;
    }

    public static Map P(p2.Pair[] pairs) {
        if (pairs.length == 0) return kotlin.collections.MapsKt.emptyMap();
        Map map = new LinkedHashMap(O(pairs.length));
        for (p2.Pair pair : pairs) map.put(pair.first, pair.second);
        return map;
    }

    public static Map Q(Map map) {
        if (map.isEmpty()) return kotlin.collections.MapsKt.emptyMap();
        if (map.size() == 1) {
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
