// Stand-in for the minified synchronized lazy (kotlin.SynchronizedLazyImpl) the first commit
// calls as p2.j_2 (Serializable, like kotlin's); it hands on to kotlin.LazyKt.lazy.
package p2;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.LazyKt;

public class j_2 implements Serializable {
    private final Lazy<Object> lazy;

    public j_2(c3.a_2 initializer) {
        this.lazy = LazyKt.lazy(initializer::e);
    }

    public final Object getValue() {
        return lazy.getValue();
    }
}
