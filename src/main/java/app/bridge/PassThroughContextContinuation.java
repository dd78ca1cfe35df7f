/*
 * Continuation adapter over ContextContinuation: checkAndReturn hands each value to
 * DbUtil.checkResult, then returns that same object, in whatever context the caller supplies at
 * construction.
 */
package app.bridge;

import app.coroutine.Continuation;
import app.coroutine.CoroutineContext;
import continuation.ContextContinuation;
import util.DbUtil;

/**
 * Same pass-through as PassThroughContinuation, but with the context given at construction.
 */
public final class PassThroughContextContinuation extends ContextContinuation {
    @Override // continuation.ContextContinuation
    public Object checkAndReturn(Object value) {
        // The value is returned only if this check returns normally.
        DbUtil.checkResult(value);
        return value;
    }

    /**
     * Both arguments pass straight to the superclass, and this class keeps no state of its own.
     */
    public PassThroughContextContinuation(Continuation<Object> continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
