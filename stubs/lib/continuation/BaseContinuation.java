// Stand-in for kotlin.coroutines.jvm.internal.RestrictedContinuationImpl as the first commit names it
// here (continuation.BaseContinuation): the real one, its context read as getCodec and its
// invokeSuspend as checkAndReturn.
package continuation;

import kotlin.coroutines.Continuation;

public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl {
    @SuppressWarnings("unchecked")
    public BaseContinuation(Continuation continuation) {
        super(continuation);
    }

    public abstract app.coroutine.CoroutineContext getCodec();

    public abstract Object checkAndReturn(Object value);

    @Override
    protected final Object invokeSuspend(Object result) {
        return checkAndReturn(result);
    }
}
