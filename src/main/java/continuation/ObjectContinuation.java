/*
 * Holds one suspended call's state, including a DatabaseHandle slot, for
 * ContinuationOwner.handleObject. Resuming stores the delivered result, then calls handleObject
 * again with null and this frame.
 */
package continuation;

import coroutine.ContinuationFrame;
import tasks.DatabaseHandle;

/**
 * Continuation frame that resumes {@link ContinuationOwner#handleObject} after a suspension.
 */
public final class ObjectContinuation extends ContinuationFrame {

    public Object result;
    public int label;
    public DatabaseHandle db;
    public ContinuationState state;
    public final ContinuationOwner owner;

    public ObjectContinuation(ContinuationOwner owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object resume(Object result) {
        this.result = result;
        // Sets the sign bit of label; the low 31 bits stay as they were.
        label |= Integer.MIN_VALUE;
        return owner.handleObject(null, this);
    }
}
