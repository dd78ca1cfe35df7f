// Stand-in for the minified kotlin.ranges.RangesKt.until the first commit calls as e0.d0_2.K:
// the range from..to-1 (empty when to <= from).
package e0;

public final class d0_2 {
    public static e3.b_2 K(int from, int to) {
        return to <= Integer.MIN_VALUE ? new e3.b_2(1, 0) : new e3.b_2(from, to - 1);
    }
}
