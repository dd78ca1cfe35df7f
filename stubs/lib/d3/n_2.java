// Stand-in for the minified kotlin.jvm.internal.Ref.IntRef the first commit calls as d3.n_2
// (its element is b).
package d3;

public final class n_2 {
    public int b;
}
