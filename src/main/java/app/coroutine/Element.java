/*
 * A coroutine context that carries a single element and reports the key it is stored under.
 */
package app.coroutine;

/**
 * A context holding one element under its key; the element finds itself by that key.
 */
public interface Element extends CoroutineContext {
    ContextKey getKey();
}
