/*
 * Contract shared by the empty context, single elements and combined chains: fold over the
 * elements, join two contexts, and look up or remove an element by key.
 */
package app.coroutine;

import c3.p_2;

public interface CoroutineContext {
    Object fold(Object initial, p_2 operation);

    CoroutineContext plus(CoroutineContext coroutineContext);

    Element get(ContextKey contextKey);

    CoroutineContext minusKey(ContextKey contextKey);

    /** get under the minified name callers use. */
    default Element n(ContextKey contextKey) {
        return get(contextKey);
    }
}
