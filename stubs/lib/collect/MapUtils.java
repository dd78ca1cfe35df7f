// Stand-in for kotlin.collections.mapOf(vararg pairs) under the name collect.MapUtils.of.
package collect;

import java.util.Map;

public final class MapUtils {
    public static Map of(p2.Pair[] pairs) {
        return q2.t_2.P(pairs);
    }
}
