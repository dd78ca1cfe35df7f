// Stand-in for the minified kotlinx.coroutines.flow collector lambda the first commit builds as
// m3.u_2(1, consumer): kind 1 hands each emitted value to an androidx.core.util.Consumer.
package m3;

import kotlin.coroutines.Continuation;

public final class u_2 implements h_2 {
    public final int kind;
    public final Object target;

    public u_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ((androidx.core.util.Consumer) target).accept(value);
        return kotlin.Unit.INSTANCE;
    }
}
