// Stand-in for kotlin's synchronized lazy (p2.j_2) under the name runtime.LazyValue.
package runtime;

public final class LazyValue extends p2.j_2 {
    public LazyValue(c3.a_2 initializer) {
        super(initializer);
    }
}
