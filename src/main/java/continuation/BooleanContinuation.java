/*
 * Holds one suspended call's state for ContinuationOwner.handleBoolean. Resuming stores the
 * delivered result in the frame, then calls handleBoolean again with false and this frame.
 */
package continuation;

import coroutine.ContinuationFrame;

/**
 * Continuation frame that resumes {@link ContinuationOwner#handleBoolean} after a suspension.
 */
public final class BooleanContinuation extends ContinuationFrame {

    public Object result;
    public boolean flag;
    public int label;
    public ContinuationState state;
    public final ContinuationOwner owner;

    public BooleanContinuation(ContinuationOwner owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override public final Object resume(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its low 31 bits unchanged.
        label |= Integer.MIN_VALUE;
        return owner.handleBoolean(false, this);
    }
}
