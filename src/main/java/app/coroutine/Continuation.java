package app.coroutine;

/**
 * Receives a result through resumeWith and exposes the context it runs in.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
