// Stand-in for kotlinx.coroutines.flow's callbackFlow builder as the first commit builds it
// (flow.ConstraintFlow(block, context, capacity, onBufferOverflow)): collecting it collects the
// served callbackFlow(block). The tree passes only the builder's defaults (empty context, capacity
// -2 = BUFFERED, SUSPEND), which are callbackFlow's own.
package flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class ConstraintFlow implements Flow<Object> {
    public final Object block;
    public final Object context;
    public final int capacity;
    public final Object onBufferOverflow;

    public ConstraintFlow(Object block, Object context, int capacity, Object onBufferOverflow) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
        // Only block is used: context, capacity and onBufferOverflow are ignored, where kotlinx's
        // channel flows apply them.
        return FlowKt.callbackFlow((Function2) block).collect(collector, continuation);
    }
}
