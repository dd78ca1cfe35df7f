// Stand-in for the minified compat holder the first commit reads as d.a_2.a before each
// getColorStateList: a constant the code reads and does not use.
package d;

public final class a_2 {
    public static final int a = 0;
}
