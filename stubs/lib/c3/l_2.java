// Stand-in for the minified kotlin.jvm.functions.Function1 the first commit calls as c3.l_2
// (its invoke is h).
package c3;

public interface l_2 {
    Object h(Object value);
}
