/*
 * Base for context elements that carry their own key: fold applies the operation once to this
 * element, while plus, get and minusKey pass this element to a.a_2.R, a.a_2.v and a.a_2.L.
 */
package app.coroutine;

import c3.p_2;

public abstract class AbstractElement implements Element {
    public final ContextKey key;

    public AbstractElement(ContextKey contextKey) {
        this.key = contextKey;
    }

    public final Object fold(Object initial, p_2 operation) {
        // The accumulated value comes first and the element second, the same order
        // CombinedContext.fold uses.
        return operation.g(initial, this);
    }

    public final ContextKey getKey() {
        return this.key;
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return a.a_2.R(this, coroutineContext);
    }

    public Element get(ContextKey contextKey) {
        return a.a_2.v(this, contextKey);
    }

    public CoroutineContext minusKey(ContextKey contextKey) {
        return a.a_2.L(this, contextKey);
    }
}
