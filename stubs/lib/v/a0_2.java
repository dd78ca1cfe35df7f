// Stand-in for the minified DataStore owner the first commit calls as v.a0_2.b(owner, scope,
// continuation) (SuspendTask kind 14): a suspend member of the owner. Nothing in the tree builds an
// owner, so the body is left to a subclass.
package v;

import kotlin.coroutines.Continuation;

public abstract class a0_2 {
    public static Object b(a0_2 owner, l0_2 scope, Continuation continuation) {
        return owner.b(scope, continuation);
    }

    protected abstract Object b(l0_2 scope, Continuation continuation);
}
