/*
 * Continuation adapter over BaseContinuation: getCodec supplies the context, and checkAndReturn
 * lets DbUtil.checkResult inspect each resumed value before returning the same object.
 */
package app.bridge;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import app.coroutine.EmptyCoroutineContext;
import continuation.BaseContinuation;
import util.DbUtil;

/**
 * Continuation that always runs in the empty context and hands each result back unchanged, once
 * DbUtil.checkResult has seen it.
 */
public final class PassThroughContinuation extends BaseContinuation {
    /**
     * Every call returns the same EmptyCoroutineContext.INSTANCE, so this continuation never
     * carries a dispatcher or any other context element.
     */
    @Override // continuation.BaseContinuation
    public CoroutineContext getCodec() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // continuation.BaseContinuation
    public Object checkAndReturn(Object value) {
        // The value is returned only if this check returns normally.
        DbUtil.checkResult(value);
        return value;
    }

    public PassThroughContinuation(Continuation<Object> continuation) {
        super(continuation);
    }
}
