// Stand-in for the minified kotlin.jvm.functions.Function2 the first commit calls as c3.p_2
// (its invoke is g).
package c3;

public interface p_2 {
    Object g(Object first, Object second);
}
