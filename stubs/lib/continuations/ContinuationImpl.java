// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda as the first commit names it here
// (continuations.ContinuationImpl, built with an arity): the real one, through v2.SuspendLambda.
package continuations;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl extends v2.SuspendLambda {
    public ContinuationImpl(int arity, Continuation completion) {
        super(arity, completion);
    }
}
