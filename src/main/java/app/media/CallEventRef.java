package app.media;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/** Reference to a call event: id, E.164 number and timestamp. */
public final class CallEventRef {

    public final long callId;

    @NotNull
    public final String numberE164;

    public final long timestampMs;

    /**
     * @param callId Id of the call event.
     * @param numberE164 Number in E.164 form.
     * @param timestampMs Time of the event (ms epoch).
     */
    public CallEventRef(long callId, @NotNull String numberE164, long timestampMs) {
        super();
        this.callId = callId;
        this.numberE164 = numberE164;
        this.timestampMs = timestampMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallEventRef)) {
            return false;
        }
        CallEventRef ref = (CallEventRef) other;
        // All three fields must match. hashCode mixes the same three fields, so equal refs get
        // equal hashes.
        if (this.callId != ref.callId) {
            return false;
        } else if (!Intrinsics.areEqual(this.numberE164, ref.numberE164)) {
            return false;
        } else {
            return this.timestampMs == ref.timestampMs;
        }
    }

    @Override
    public final int hashCode() {
        // The id's hash is scaled by 31 before the number is mixed in, then the timestamp's hash
        // is added last.
        return Long.hashCode(this.timestampMs) + HashBuilder.mixStringHash(
            this.numberE164,
            Long.hashCode(this.callId) * 31,
            31
        );
    }

    @Override
    public final String toString() {
        return "CallEventRef(id=" + this.callId + ", numberE164=" + this.numberE164 + ", timestampMs=" + this.timestampMs + ")";
    }
}
