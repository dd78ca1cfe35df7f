// Stand-in for the minified kotlin.collections.CollectionsKt helpers over iterables the first
// commit calls as q2.h_2: distinct (g0), firstOrNull (h0), joinToString (k0), sorted (m0),
// sortedWith (n0), toSet (s0).
package q2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class h_2 {
    public static <T> List<T> g0(Iterable<? extends T> items) {
        return new ArrayList<>(s0(items));
    }

    public static Object h0(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * joinToString. mask holds Kotlin's default-argument bits: 1 separator (", "), 2 prefix (""),
     * 4 postfix (""), 32 transform (none); 8 and 16 are limit and truncated, never given here.
     */
    public static String k0(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, c3.l_2 transform, int mask) {
        if ((mask & 1) != 0) separator = ", ";
        if ((mask & 2) != 0) prefix = "";
        if ((mask & 4) != 0) postfix = "";
        if ((mask & 32) != 0) transform = null;
        StringBuilder builder = new StringBuilder().append(prefix);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) builder.append(separator);
            builder.append(transform != null ? transform.h(item) : item);
        }
        return builder.append(postfix).toString();
    }

    public static <T> List<T> m0(Iterable<? extends T> items) {
        return n0(items, null);
    }

    /** A stable sort into a new list; a null comparator sorts by natural order. */
    public static <T> List<T> n0(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> list = new ArrayList<>();
        for (T item : items) list.add(item);
        list.sort(comparator);
        return list;
    }

    public static <T> Set<T> s0(Iterable<? extends T> items) {
        // This always builds a new LinkedHashSet, while Kotlin's toSet returns its shared empty
        // set for no items and an immutable single-element set for one.
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) set.add(item);
        return set;
    }
}
