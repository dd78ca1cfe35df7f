/*
 * Continuation frame for RecordingRepository.refreshRecordings. On resumption it stores the
 * delivered result, sets the sign bit of label, and calls refreshRecordings again with itself as
 * the frame.
 */
package app.callguard;

import continuations.BaseContinuationImpl;

public final class StatefulContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final RecordingRepository owner;

    public StatefulContinuation(RecordingRepository recordingRepository, BaseContinuationImpl continuation) {
        super(continuation);
        this.owner = recordingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshRecordings(this);
    }
}
