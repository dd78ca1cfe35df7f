// Stand-in for the minified kotlin.collections.builders.ListBuilder the first commit calls as r2.c_2
// (createListBuilder(capacity); a.a_2.f is its build()): a list with that initial capacity.
package r2;

import java.util.ArrayList;

/**
 * A plain ArrayList that never becomes read-only, unlike Kotlin's ListBuilder, which rejects
 * writes once built.
 */
public final class c_2 extends ArrayList<Object> {
    public c_2(int initialCapacity) {
        super(initialCapacity);
    }
}
