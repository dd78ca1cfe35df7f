// Stand-in for the minified kotlinx.coroutines.CancellableContinuationImpl the first commit builds as
// j3.h_2(resumeMode, delegate): the served class itself, with its members under the minified names.
package j3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.Segment;

public final class h_2 extends CancellableContinuationImpl<Object> {
    @SuppressWarnings("unchecked")
    public h_2(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    /** initCancellability. */
    public final void v() {
        initCancellability();
    }

    /** getResult: the value, or COROUTINE_SUSPENDED while it is pending. */
    public final Object u() {
        return getResult();
    }

    /** invokeOnCancellation(segment, index): a channel cell this waiter sits in. */
    public final void b(Object segment, int index) {
        invokeOnCancellation((Segment<?>) segment, index);
    }

    /** resumeWith. */
    public final void d(Object result) {
        resumeWith(result);
    }

    /** resume(value, onCancellation). */
    @SuppressWarnings("unchecked")
    public final void l(Object value, Object onCancellation) {
        resume(value, (Function1) onCancellation);
    }

    /** releaseClaimedReusableContinuation. */
    public final void C() {
        releaseClaimedReusableContinuation$kotlinx_coroutines_core();
    }
}
