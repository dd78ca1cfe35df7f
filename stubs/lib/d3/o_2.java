// Stand-in for the minified kotlin.jvm.internal.Ref.ObjectRef the first commit calls as d3.o_2
// (its element is b).
package d3;

public final class o_2 {
    public Object b;
}
