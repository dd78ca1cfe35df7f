/*
 * Stores a context as a chain of nodes, each holding one element and the rest of the context on
 * its left, with the innermost left expected to be a single element. fold visits the innermost
 * element first, get checks the outermost first, and minusKey rebuilds only the nodes above the
 * removed one, collapsing to a lone element where a node would be left with nothing. equals
 * compares element counts and then looks up each of this chain's elements by key in the other
 * context, so element order does not matter.
 */
package app.coroutine;

import c3.p_2;

import d3.h_2;

import j3.q_2;

import java.io.Serializable;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final Element element;

    public CombinedContext(Element element, CoroutineContext left) {
        left.getClass();
        element.getClass();
        this.left = left;
        this.element = element;
    }

    public final Object fold(Object initial, p_2 operation) {
        // Left is folded first; for a node holding B with A on its left, the result is
        // op(op(initial, A), B).
        return operation.g(this.left.fold(initial, operation), this.element);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CombinedContext) {
            int thisSize;
            boolean matches;
            CombinedContext other = (CombinedContext) obj;
            // Counting starts at 2 for the node's own element plus the innermost non-combined
            // left; each further combined left adds 1, so C over (B over A) counts 3.
            int otherSize = 2;
            CombinedContext otherCur = other;
            while (true) {
                CoroutineContext coroutineContext = otherCur.left;
                CombinedContext cc;
                if (coroutineContext instanceof CombinedContext) {
                    cc = (CombinedContext) coroutineContext;
                } else {
                    cc = null;
                }
                if (cc == null) {
                    // This chain's count also starts at 2 before walking its lefts.
                    thisSize = 2;
                    break;
                }
                otherSize++;
                otherCur = (CombinedContext) coroutineContext;
            }
            CombinedContext thisCur = this;
            while (true) {
                CoroutineContext coroutineContext2 = thisCur.left;
                CombinedContext cc2;

                if (coroutineContext2 instanceof CombinedContext) {
                    cc2 = (CombinedContext) coroutineContext2;
                } else {
                    cc2 = null;
                }
                if (cc2 == null) {
                    break;
                }
                thisSize++;
                thisCur = (CombinedContext) coroutineContext2;
            }
            // With equal counts, each element of this chain must be what other.get returns for
            // that element's key, compared with h_2.a.
            if (otherSize == thisSize) {
                CombinedContext cc3 = this;
                while (true) {
                    Element element = cc3.element;
                    ContextKey key = element.getKey();
                    Element element2 = other.get(key);

                    if (!h_2.a(element2, element)) {
                        matches = false;
                        break;
                    }
                    CoroutineContext coroutineContext3 = cc3.left;
                    if (!(coroutineContext3 instanceof CombinedContext)) {
                        // The innermost left is cast to Element, so a left that is neither a
                        // CombinedContext nor an Element throws ClassCastException here.
                        coroutineContext3.getClass();
                        Element element3 = (Element) coroutineContext3;
                        ContextKey key2 = element3.getKey();
                        Element element4 = other.get(key2);

                        matches = h_2.a(element4, element3);
                        break;
                    }
                    cc3 = (CombinedContext) coroutineContext3;
                }
                if (matches) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is summed recursively down the chain, so it does not depend on the order in
        // which equal elements were nested.
        return this.left.hashCode() + this.element.hashCode();
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        // Adding the empty context returns this node itself; any other context is folded onto this
        // one with q_2(8).
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext) coroutineContext.fold(this, new q_2(8));
    }

    public final Element get(ContextKey contextKey) {
        CombinedContext cur = this;
        contextKey.getClass();
        while (true) {
            // A node's element answers only for its own key, and the outermost node is checked
            // first, so the newest element for a key wins.
            Element element = cur.element.get(contextKey);
            if (element != null) {
                return element;
            }
            CoroutineContext coroutineContext = cur.left;
            if (!(coroutineContext instanceof CombinedContext)) {
                // The innermost left answers for itself and may return null.
                return coroutineContext.get(contextKey);
            }
            cur = (CombinedContext) coroutineContext;
        }
    }

    public final CoroutineContext minusKey(ContextKey contextKey) {
        contextKey.getClass();
        Element element = this.element;
        Element element2 = element.get(contextKey);
        CoroutineContext coroutineContext = this.left;
        // When this node's element has the key, the node is dropped by returning its left, with no
        // search further down.
        if (element2 != null) {
            return coroutineContext;
        }
        CoroutineContext minusKey = coroutineContext.minusKey(contextKey);
        // Same reference means the key was not found below, so this node is reused instead of
        // copied.
        if (minusKey == coroutineContext) {
            return this;
        }
        if (minusKey == EmptyCoroutineContext.INSTANCE) {
            // If nothing remains on the left, the node collapses to its element rather than
            // pairing it with the empty context.
            return element;
        }
        return new CombinedContext(element, minusKey);
    }

    public final String toString() {
        // Elements are joined with q_2(7), innermost first, between square brackets.
        return "[" + ((String) fold("", new q_2(7))) + "]";
    }
}
