/*
 * Immutable value describing one security event for a reputation pack: which pack and country, the
 * pack sequence, the key id, a reason text and a timestamp. equals and hashCode use all six
 * fields, and toString also prints a constant id=0 that has no backing field.
 */
package app.data;

import work.query.HashBuilder;

public final class ReputationPackSecurityEvent {
    public final String countryId;
    public final String keyId;
    public final String packId;
    public final String reason;
    public final long sequence;
    public final long timestamp;

    public ReputationPackSecurityEvent(String packId, String countryId, long sequence, String keyId, String reason, long timestamp) {
        this.packId = packId;
        this.countryId = countryId;
        this.sequence = sequence;
        this.keyId = keyId;
        this.reason = reason;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReputationPackSecurityEvent) {
                ReputationPackSecurityEvent event = (ReputationPackSecurityEvent) other;
                // Strings are compared with their own equals and longs with ==, stopping at the
                // first mismatch.
                if (this.packId.equals(event.packId) && this.countryId.equals(event.countryId) && this.sequence == event.sequence && this.keyId.equals(event.keyId) && this.reason.equals(event.reason) && this.timestamp == event.timestamp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id is always 0.
        int result = Long.hashCode(0L) * 31;
        // Since Long.hashCode(0L) is 0, the seed is 0, and packId's contribution starts from zero.
        result = HashBuilder.hashString(this.packId, result, 31);
        result = HashBuilder.hashString(this.countryId, result, 31);
        result = HashBuilder.hashLong(this.sequence, result, 31);
        result = HashBuilder.hashString(this.keyId, result, 31);
        result = HashBuilder.hashString(this.reason, result, 31);
        // timestamp's hash is added last without another multiply.
        return Long.hashCode(this.timestamp) + result;
    }

    @Override
    public final String toString() {
        return "ReputationPackSecurityEvent(id=0, packId=" + this.packId + ", countryId=" + this.countryId + ", sequence=" + this.sequence + ", keyId=" + this.keyId + ", reason=" + this.reason + ", timestamp=" + this.timestamp + ")";
    }
}
