// Stand-in for minified kotlin/kotlinx coroutine helpers the first commit calls as k1.g_2:
// x = intercepted (kotlin IntrinsicsKt), e = awaitClose (kotlinx ProduceKt). Both hand on to them.
package k1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class g_2 {
    /** intercepted: the continuation wrapped by its context's dispatcher. */
    public static Continuation x(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** awaitClose(block): suspends until the producer scope closes, then runs the c3.a_2 block. */
    public static Object e(ProducerScope scope, Object block, Continuation continuation) {
        return ProduceKt.awaitClose(scope, () -> {
            ((c3.a_2) block).e();
            return Unit.INSTANCE;
        }, continuation);
    }
}
