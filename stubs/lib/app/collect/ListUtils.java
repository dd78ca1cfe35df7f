// Stand-in for kotlin.collections.joinToString under the name app.collect.ListUtils.join (mask:
// Kotlin's default-argument bits, see q2.h_2.k0).
package app.collect;

public final class ListUtils {
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, c3.l_2 transform, int mask) {
        return q2.h_2.k0(items, separator, prefix, postfix, transform, mask);
    }
}
