/*
 * Continuation frame that keeps the result and state label between suspensions of
 * PlatformChannelBridge.collectWithContinuation. When resumed, it re-enters that method with
 * itself as the continuation.
 */
package collect;

import app.data.PlatformChannelBridge;
import kotlin.coroutines.Continuation;

/**
 * The continuation frame of PlatformChannelBridge.collectWithContinuation (the state stream's
 * collect): its label and the result it is resumed with. Resuming marks the frame as resumed (the
 * label's high bit) and runs collectWithContinuation again. Compiled with the app because it names
 * the app's class.
 */
public final class CollectFrame extends coroutines.ContinuationFrame {
    public final PlatformChannelBridge owner;
    public Object result;
    public int label;

    public CollectFrame(PlatformChannelBridge owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, so the lower bits that hold the
        // state number stay intact.
        this.label |= Integer.MIN_VALUE;
        owner.collectWithContinuation(null, this);
        // Whatever collectWithContinuation returns is dropped, and this method always returns
        // Unit.
        return kotlin.Unit.INSTANCE;
    }
}
