// Stand-in for kotlin.collections.EmptyMap under the name collect.LoadStatus (IDLE): the empty
// map a recordings index is reset to.
package collect;

import java.util.Map;

public final class LoadStatus {
    public static final Map IDLE = kotlin.collections.MapsKt.emptyMap();
}
