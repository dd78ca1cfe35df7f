// Stand-in for the minified androidx.window default WindowInfoTracker decorator (identity).
package w0;

public final class a_2 {
    public static final a_2 a = new a_2();
}
