// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (the frame of a suspend function) as
// the first commit names it here, its invokeSuspend named resume: the real one underneath.
package coroutine;

import kotlin.coroutines.Continuation;

public abstract class ContinuationFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl implements t2.c_2 {
    @SuppressWarnings("unchecked")
    public ContinuationFrame(Continuation completion) {
        super(completion);
    }

    public abstract Object resume(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return resume(result);
    }
}
