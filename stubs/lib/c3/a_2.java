// Stand-in for the minified kotlin.jvm.functions.Function0 the first commit calls as c3.a_2
// (its invoke is e).
package c3;

public interface a_2 {
    Object e();
}
