// Stand-in for the minified kotlinx.coroutines.flow.internal.ChannelFlow the first commit types as
// n3.c_2: c is collectTo(scope). The served ChannelFlow is internal and nothing in the tree builds
// one, so the body is left to a subclass.
package n3;

public abstract class c_2 {
    // The continuation is typed Object so that Kotlin callers may pass it explicitly.
    public abstract Object c(l3.s_2 scope, Object continuation);
}
