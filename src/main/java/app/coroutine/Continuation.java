package app.coroutine;

/**
 * Receives a result through resumeWith and exposes the context it runs in.
 */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
    // The context is kotlin's, and resumeWith is kotlin.coroutines.Continuation's own, so the served
    // kotlinx.coroutines machinery can drive these continuations.
    kotlin.coroutines.CoroutineContext getContext();
}
