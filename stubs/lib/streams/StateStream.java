// Stand-in for the minified shared state flow the first commit builds as streams.StateStream over an
// int array. Collecting it never completes; the stand-in emits nothing, so collect suspends.
package streams;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class StateStream implements Stream {
    public final int[] values;

    public StateStream(int[] values) {
        this.values = values;
    }

    public Object collect(collect.Collector collector, Continuation<?> continuation) {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
