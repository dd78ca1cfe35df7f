/*
 * Pairs a read status with an optional duration in milliseconds. Status is compared by identity,
 * and duration through d3.h_2.a, so a null duration is part of the value.
 */
package app.media;

public final class RecordingInspection {
    public final ReadState status;
    public final Long durationMs;

    public RecordingInspection(ReadState status, Long durationMs) {
        this.status = status;
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordingInspection)) return false;
        RecordingInspection inspection = (RecordingInspection) other;
        return status == inspection.status && d3.h_2.a(durationMs, inspection.durationMs);
    }

    @Override
    public int hashCode() {
        // The status is dereferenced here, so hashCode needs it to be non-null.
        int result = this.status.hashCode() * 31;
        Long durationMs = this.durationMs;
        // A null duration adds nothing, so the hash is just status hash × 31; a status hash of 5
        // gives 155.
        if (durationMs != null) {
            result += durationMs.hashCode();
        }
        return result;
    }

    @Override
    public String toString() {
        return "RecordingInspection(status=" + this.status + ", durationMs=" + this.durationMs + ")";
    }
}
