// Stand-in for kotlin.jvm.internal.Intrinsics.checkNotNull under the name checks.Checks: throws
// NullPointerException for null.
package checks;

public final class Checks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
