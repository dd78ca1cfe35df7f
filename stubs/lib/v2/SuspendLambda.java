// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under the name v2.SuspendLambda: the
// real SuspendLambda (subclasses write invokeSuspend), so the served machinery resumes it.
package v2;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements t2.c_2 {
    @SuppressWarnings("unchecked")
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
