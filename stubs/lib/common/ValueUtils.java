// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual (equal) and a nullable hashCode
// (nullableHash: 0 for null) under the name common.ValueUtils.
package common;

import java.util.Objects;

public final class ValueUtils {
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int nullableHash(Object value) {
        return Objects.hashCode(value);
    }
}
