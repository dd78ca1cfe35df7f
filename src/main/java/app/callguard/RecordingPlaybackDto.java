/*
 * Holds one recording's playback values in final fields. Its equals, hashCode and toString are
 * written out field by field in the order recordingId, status, positionMs, durationMs, speed.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class RecordingPlaybackDto {
    public final String recordingId;

    public final PlaybackState status;

    public final long positionMs;

    public final long durationMs;

    public final double speed;

    /**
     * No argument is null-checked, so recordingId and status may be null.
     */
    public RecordingPlaybackDto(String recordingId, PlaybackState status, long positionMs, long durationMs, double speed) {
        this.recordingId = recordingId;
        this.status = status;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speed = speed;
    }

    /**
     * Only an object of exactly this class can match. The same instance skips field comparison and
     * is equal at once.
     */
    public final boolean equals(Object obj) {
        if (obj == null || !obj.getClass().equals(RecordingPlaybackDto.class)) {
            return false;
        }
        if (this != obj) {
            RecordingPlaybackDto recordingPlaybackDto = (RecordingPlaybackDto) obj;
            if (!BillingHelper.areEqual(this.recordingId, recordingPlaybackDto.recordingId) || !BillingHelper.areEqual(this.status, recordingPlaybackDto.status) || !BillingHelper.areEqual(this.positionMs, recordingPlaybackDto.positionMs) || !BillingHelper.areEqual(this.durationMs, recordingPlaybackDto.durationMs) || !BillingHelper.areEqual(this.speed, recordingPlaybackDto.speed)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Seeds with the class hashCode times 31 and folds in recordingId, status, positionMs and
     * durationMs from the inside out. It then adds speed's hash last, without a further multiply.
     * Any field added to equals must be added here too.
     */
    public final int hashCode() {
        return BillingHelper.hashOf(this.speed) + HashUtils.mixLong(this.durationMs, HashUtils.mixLong(this.positionMs, (BillingHelper.hashOf(this.status) + HashUtils.mixString(this.recordingId, RecordingPlaybackDto.class.hashCode() * 31, 31)) * 31, 31), 31);
    }

    /**
     * The output starts with "RecordingPlaybackDto(recordingId=" and ends with ')'. The durationMs
     * and speed labels are passed through HashBuilder.appendLong.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RecordingPlaybackDto(recordingId=");
        stringBuilder.append(this.recordingId);
        stringBuilder.append(", status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", positionMs=");
        stringBuilder.append(this.positionMs);
        HashBuilder.appendLong(stringBuilder, ", durationMs=", this.durationMs, ", speed=");
        stringBuilder.append(this.speed);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
