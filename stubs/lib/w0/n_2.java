// Stand-in for the minified androidx.window WindowMetricsCalculator holder.
package w0;

public final class n_2 {
    public static final int b = 0;
}
