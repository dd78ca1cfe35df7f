// Stand-in for the minified kotlin.coroutines.Continuation the first commit names t2.c_2. It is the
// real Continuation (through app.coroutine.Continuation), so the served kotlin/kotlinx machinery
// resumes it; of() lets a library-made completion pass where the code expects this type.
package t2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface c_2 extends app.coroutine.Continuation<Object> {

    /** The completion itself when it already is one, otherwise a pass-through around it. */
    static c_2 of(Continuation<?> completion) {
        return completion instanceof c_2 ? (c_2) completion : new Completion(completion);
    }

    /** Hands context and results straight on to a completion made by kotlinx.coroutines. */
    final class Completion implements c_2 {
        public final Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        Completion(Continuation<?> delegate) {
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
