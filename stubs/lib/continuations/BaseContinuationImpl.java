// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (the frame of a suspend function) as
// the first commit names it here: the real one, so the served machinery intercepts and resumes it.
package continuations;

import kotlin.coroutines.Continuation;

public abstract class BaseContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl implements t2.c_2 {
    @SuppressWarnings("unchecked")
    public BaseContinuationImpl(Continuation completion) {
        super(completion);
    }
}
