// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl as the first commit names it here
// (continuation.ContextContinuation, built with a context of the app's own copy, kept in codec):
// the real one, its invokeSuspend read as checkAndReturn.
package continuation;

import kotlin.coroutines.Continuation;

public abstract class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final app.coroutine.CoroutineContext codec;

    @SuppressWarnings("unchecked")
    public ContextContinuation(Continuation continuation, app.coroutine.CoroutineContext codec) {
        super(continuation);
        this.codec = codec;
    }

    public abstract Object checkAndReturn(Object value);

    @Override
    protected final Object invokeSuspend(Object result) {
        return checkAndReturn(result);
    }
}
