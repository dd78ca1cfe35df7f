// Stand-in for the minified kotlinx.coroutines builder functions the first commit calls as j3.x_2
// (BuildersKt, CoroutineScopeKt, DelayKt, JobKt, CancellableContinuationKt). Each hands on to the
// served kotlinx-coroutines-core.
package j3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class x_2 {
    /**
     * launch$default: bit 1 of mask takes the empty context, bit 2 the DEFAULT start. The block is a
     * suspend lambda (v2.g_2).
     */
    @SuppressWarnings("unchecked")
    public static Job n(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, (Function2) block);
    }

    /** CoroutineScope(context). */
    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** withContext(context, block). */
    @SuppressWarnings("unchecked")
    public static Object v(CoroutineContext context, Object block, Continuation continuation) {
        return BuildersKt.withContext(context, (Function2) block, continuation);
    }

    /** delay(timeMillis). */
    public static Object e(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }

    /**
     * ensureActive on a context: throws the cancellation of its Job once that is no longer active.
     * The app's own context copy (app.coroutine) holds no kotlinx Job, so it has nothing to check.
     */
    public static void f(Object context) {
        if (context instanceof CoroutineContext) {
            JobKt.ensureActive((CoroutineContext) context);
        }
    }

    /** getOrCreateCancellableContinuation for an intercepted continuation (not reused here). */
    public static h_2 k(Continuation delegate) {
        // This always builds a fresh continuation in MODE_CANCELLABLE (1), while kotlinx gives a
        // DispatchedContinuation a reused one or a new one in MODE_CANCELLABLE_REUSABLE (2).
        return new h_2(1, delegate);
    }
}
