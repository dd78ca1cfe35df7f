package app.lazy;

import c3.l_2;

import q2.p_2;

public final class ContextConsumer extends kotlin.jvm.internal.Lambda implements l_2 {
    public static final ContextConsumer INSTANCE = new ContextConsumer(1);

    public ContextConsumer(int arity) {
        super(arity);
    }

    // Ignores the given context and always yields the shared empty list.
    @Override
    public Object h(Object value) {
        return p_2.b;
    }
}
