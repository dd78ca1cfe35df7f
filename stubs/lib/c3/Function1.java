// Stand-in for kotlin.jvm.functions.Function1 under the name c3.Function1: a c3.l_2 whose
// implementers write invoke.
package c3;

public interface Function1 extends l_2 {
    Object invoke(Object value);

    @Override
    default Object h(Object value) {
        return invoke(value);
    }
}
