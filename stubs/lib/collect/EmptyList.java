// Stand-in for kotlin.collections.EmptyList under the name collect.EmptyList (EMPTY).
package collect;

import java.util.List;

public final class EmptyList {
    public static final List EMPTY = q2.p_2.b;
}
