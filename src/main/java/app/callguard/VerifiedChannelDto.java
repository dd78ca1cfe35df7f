/*
 * Immutable record of one verified channel: id, entityId, countryId, type, value, label, purpose,
 * sourceId, verification and expiry times, status and version. The constructor stores its twelve
 * arguments without checks. equals, hashCode and toString each cover every field in the same
 * order.
 */
package app.callguard;

import app.data.HashUtils;
import common.ValueUtils;

public final class VerifiedChannelDto {

    public final String id;

    public final String entityId;

    public final String countryId;

    public final String type;

    public final String value;

    public final String label;

    public final String purpose;

    public final String sourceId;

    public final long verifiedAt;

    public final long expiresAt;

    public final String status;

    public final String version;

    /**
     * Any string argument may be null, since nothing is checked here; the two times are primitive
     * longs and always have a value.
     */
    public VerifiedChannelDto(String id, String entityId, String countryId, String type, String value, String label, String purpose, String sourceId, long verifiedAt, long expiresAt, String status, String version) {
        this.id = id;
        this.entityId = entityId;
        this.countryId = countryId;
        this.type = type;
        this.value = value;
        this.label = label;
        this.purpose = purpose;
        this.sourceId = sourceId;
        this.verifiedAt = verifiedAt;
        this.expiresAt = expiresAt;
        this.status = status;
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints value and label in full, so anything that logs this object shows them.
        return "VerifiedChannelDto(id=" + id + ", entityId=" + entityId + ", countryId=" + countryId + ", type=" + type + ", value=" + value + ", label=" + label + ", purpose=" + purpose + ", sourceId=" + sourceId + ", verifiedAt=" + verifiedAt + ", expiresAt=" + expiresAt + ", status=" + status + ", version=" + version + ")";
    }

    @Override
    public int hashCode() {
        // The seed is this class's hash times 31, and each mix step folds in one field in
        // declaration order; version is added last with no further multiply.
        int result = VerifiedChannelDto.class.hashCode() * 31;
        result = HashUtils.mixString(id, result, 31);
        result = HashUtils.mixString(entityId, result, 31);
        result = HashUtils.mixString(countryId, result, 31);
        result = HashUtils.mixString(type, result, 31);
        result = HashUtils.mixString(value, result, 31);
        result = HashUtils.mixString(label, result, 31);
        result = HashUtils.mixString(purpose, result, 31);
        result = HashUtils.mixString(sourceId, result, 31);
        result = HashUtils.mixLong(verifiedAt, result, 31);
        result = HashUtils.mixLong(expiresAt, result, 31);
        result = HashUtils.mixString(status, result, 31);
        return ValueUtils.nullableHash(version) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only another VerifiedChannelDto can be equal; fields are compared
        // in declaration order and the first mismatch ends the check.
        if (!(other instanceof VerifiedChannelDto)) {
            return false;
        }
        VerifiedChannelDto that = (VerifiedChannelDto) other;
        return ValueUtils.equal(id, that.id) && ValueUtils.equal(entityId, that.entityId) && ValueUtils.equal(countryId, that.countryId) && ValueUtils.equal(type, that.type) && ValueUtils.equal(value, that.value) && ValueUtils.equal(label, that.label) && ValueUtils.equal(purpose, that.purpose) && ValueUtils.equal(sourceId, that.sourceId) && ValueUtils.equal(verifiedAt, that.verifiedAt) && ValueUtils.equal(expiresAt, that.expiresAt) && ValueUtils.equal(status, that.status) && ValueUtils.equal(version, that.version);
    }

}
