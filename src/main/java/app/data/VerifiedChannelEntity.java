/*
 * Immutable row for one verified contact channel of an entity in a country, with its type, value,
 * label, purpose, source, verification and expiry times, status and version. The constructor
 * rejects null for all ten Strings. equals, hashCode and toString each cover all twelve fields in
 * constructor order. VerifiedChannelQuery builds instances from database columns that it reads by
 * name.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class VerifiedChannelEntity {
    public final String countryId;
    public final long expiresAt;
    public final String id;
    public final String label;
    public final String purpose;
    public final String sourceId;
    public final String status;
    public final String type;
    public final long verifiedAt;
    public final String entityId;
    public final String value;
    public final String version;

    public VerifiedChannelEntity(String id, String entityId, String countryId, String type, String value, String label, String purpose, String sourceId, long verifiedAt, long expiresAt, String status, String version) {
        // Each getClass() throws NullPointerException for a null argument before any assignment,
        // so a database row with a NULL text column cannot become an instance.
        id.getClass();
        entityId.getClass();
        countryId.getClass();
        type.getClass();
        value.getClass();
        label.getClass();
        purpose.getClass();
        sourceId.getClass();
        status.getClass();
        version.getClass();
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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifiedChannelEntity)) {
            return false;
        }
        VerifiedChannelEntity other = (VerifiedChannelEntity) obj;
        // Stops at the first mismatch; for example, two rows that are identical except for
        // expiresAt compare false.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.entityId, other.entityId) && Intrinsics.areEqual(this.countryId, other.countryId) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.value, other.value) && Intrinsics.areEqual(this.label, other.label) && Intrinsics.areEqual(this.purpose, other.purpose) && Intrinsics.areEqual(this.sourceId, other.sourceId) && this.verifiedAt == other.verifiedAt && this.expiresAt == other.expiresAt && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.version, other.version);
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31 and folds each following field through HashBuilder with
        // multiplier 31, in equals order; version's raw hash is added last.
        int result = this.id.hashCode() * 31;
        result = HashBuilder.hashString(this.entityId, result, 31);
        result = HashBuilder.hashString(this.countryId, result, 31);
        result = HashBuilder.hashString(this.type, result, 31);
        result = HashBuilder.hashString(this.value, result, 31);
        result = HashBuilder.hashString(this.label, result, 31);
        result = HashBuilder.hashString(this.purpose, result, 31);
        result = HashBuilder.hashString(this.sourceId, result, 31);
        result = HashBuilder.hashLong(this.verifiedAt, result, 31);
        result = HashBuilder.hashLong(this.expiresAt, result, 31);
        result = HashBuilder.hashString(this.status, result, 31);
        return this.version.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints all twelve fields as name=value pairs in constructor order, so the channel value
        // appears in full wherever an instance is printed.
        return "VerifiedChannelEntity(id=" + this.id + ", entityId=" + this.entityId + ", countryId=" + this.countryId + ", type=" + this.type + ", value=" + this.value + ", label=" + this.label + ", purpose=" + this.purpose + ", sourceId=" + this.sourceId + ", verifiedAt=" + this.verifiedAt + ", expiresAt=" + this.expiresAt + ", status=" + this.status + ", version=" + this.version + ")";
    }
}
