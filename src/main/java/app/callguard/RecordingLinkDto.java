/*
 * Immutable link between an event id, an optional recording id and a phone number, with value
 * equality, hashing and a debug string.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;

public final class RecordingLinkDto {
    public final long eventId;
    public final String recordingId;
    public final String number;

    public RecordingLinkDto(long eventId, String recordingId, String number) {
        // Only number is null-checked and throws NullPointerException; recordingId may be null.
        number.getClass();
        this.eventId = eventId;
        this.recordingId = recordingId;
        this.number = number;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass().equals(RecordingLinkDto.class)) {
            if (this != obj) {
                RecordingLinkDto recordingLinkDto = (RecordingLinkDto) obj;
                if (!BillingHelper.areEqual(this.eventId, recordingLinkDto.eventId) || !BillingHelper.areEqual(this.recordingId, recordingLinkDto.recordingId) || !BillingHelper.areEqual(this.number, recordingLinkDto.number)) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Calls number.hashCode() directly, which relies on the constructor's null check; eventId
        // then recordingId are folded onto the class hash times 31 before number is added.
        return this.number.hashCode() + HashUtils.mixString(this.recordingId, HashUtils.mixLong(this.eventId, RecordingLinkDto.class.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "RecordingLinkDto(eventId=" + this.eventId + ", recordingId=" + this.recordingId + ", number=" + this.number + ")";
    }
}
