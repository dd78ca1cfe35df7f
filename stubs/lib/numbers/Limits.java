// Stand-in for the minified Kotlin RangesKt.coerceAtMost the first commit calls as numbers.Limits.cap.
package numbers;

public final class Limits {
    public static int cap(int value, int maximum) {
        return value > maximum ? maximum : value;
    }
}
