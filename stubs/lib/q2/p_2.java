// Stand-in for the minified kotlin.collections.EmptyList the first commit calls as q2.p_2 (its
// INSTANCE is b); it is kotlin's emptyList().
package q2;

import java.util.List;

public final class p_2 {
    public static final List b = kotlin.collections.CollectionsKt.emptyList();
}
