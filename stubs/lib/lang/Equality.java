// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name lang.Equality (areEqual,
// isEqual).
package lang;

public final class Equality extends d3.h_2 {
    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }
}
