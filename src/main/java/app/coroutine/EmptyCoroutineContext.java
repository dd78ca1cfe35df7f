/*
 * Context with no elements, shared as one instance, that leaves every operation unchanged: plus
 * returns the other context, fold returns the initial value without calling the operation, get
 * finds nothing and minusKey returns itself.
 */
package app.coroutine;

import c3.p_2;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    public final Object fold(Object initial, p_2 operation) {
        return initial;
    }

    public final int hashCode() {
        // A constant, so every reference to the shared instance hashes alike and adds nothing when
        // summed.
        return 0;
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // A null argument throws NullPointerException rather than being returned.
        coroutineContext.getClass();
        return coroutineContext;
    }

    public final Element get(ContextKey contextKey) {
        contextKey.getClass();
        return null;
    }

    public final CoroutineContext minusKey(ContextKey contextKey) {
        contextKey.getClass();
        return this;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
