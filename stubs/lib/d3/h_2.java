// Stand-in for the minified kotlin.jvm.internal.Intrinsics.areEqual the first commit calls as
// d3.h_2.a. app.lang.StringUtils extends it.
package d3;

import java.util.Objects;

public class h_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
