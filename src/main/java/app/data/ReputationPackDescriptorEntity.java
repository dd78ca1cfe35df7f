/*
 * Immutable descriptor for one reputation pack tied to a country: identity, version and sequence
 * numbers, schema version, enabled flag, record count, checksum, generation and expiry times, and
 * a key id. All five String fields are null-checked at construction. equals, hashCode and toString
 * cover all eleven fields in constructor order, so any difference, even in sequence alone, makes
 * two descriptors unequal.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class ReputationPackDescriptorEntity {
    public final boolean enabled;
    public final long expiresAt;
    public final String checksum;
    public final String countryId;
    public final long generatedAt;
    public final String id;
    public final String keyId;
    public final int recordCount;
    public final long sequence;
    public final int schemaVersion;
    public final String version;

    public ReputationPackDescriptorEntity(String id, String countryId, String version, long sequence, int schemaVersion, boolean enabled, int recordCount, String checksum, long generatedAt, long expiresAt, String keyId) {
        // getClass() throws NullPointerException on a null String argument before any assignment;
        // the six primitive arguments need no check.
        id.getClass();
        countryId.getClass();
        version.getClass();
        checksum.getClass();
        keyId.getClass();
        this.id = id;
        this.countryId = countryId;
        this.version = version;
        this.sequence = sequence;
        this.schemaVersion = schemaVersion;
        this.enabled = enabled;
        this.recordCount = recordCount;
        this.checksum = checksum;
        this.generatedAt = generatedAt;
        this.expiresAt = expiresAt;
        this.keyId = keyId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReputationPackDescriptorEntity)) {
            return false;
        }
        ReputationPackDescriptorEntity other = (ReputationPackDescriptorEntity) obj;
        // Short-circuits at the first differing field; for example, two descriptors with the same
        // id and version but sequence 4 versus 5 compare false.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.countryId, other.countryId) && Intrinsics.areEqual(this.version, other.version) && this.sequence == other.sequence && this.schemaVersion == other.schemaVersion && this.enabled == other.enabled && this.recordCount == other.recordCount && Intrinsics.areEqual(this.checksum, other.checksum) && this.generatedAt == other.generatedAt && this.expiresAt == other.expiresAt && Intrinsics.areEqual(this.keyId, other.keyId);
    }

    @Override
    public final int hashCode() {
        // Seeds with id's hash times 31, then folds each later field through HashBuilder with
        // multiplier 31; keyId's raw hash is added at the end without a further multiply.
        int result = this.id.hashCode() * 31;
        result = HashBuilder.hashString(this.countryId, result, 31);
        result = HashBuilder.hashString(this.version, result, 31);
        result = HashBuilder.hashLong(this.sequence, result, 31);
        result = HashBuilder.hashInt(this.schemaVersion, result, 31);
        result = HashBuilder.hashBoolean(this.enabled, result, 31);
        result = HashBuilder.hashInt(this.recordCount, result, 31);
        result = HashBuilder.hashString(this.checksum, result, 31);
        result = HashBuilder.hashLong(this.generatedAt, result, 31);
        result = HashBuilder.hashLong(this.expiresAt, result, 31);
        return this.keyId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints all eleven fields as name=value pairs in constructor order.
        return "ReputationPackDescriptorEntity(id=" + this.id + ", countryId=" + this.countryId + ", version=" + this.version + ", sequence=" + this.sequence + ", schemaVersion=" + this.schemaVersion + ", enabled=" + this.enabled + ", recordCount=" + this.recordCount + ", checksum=" + this.checksum + ", generatedAt=" + this.generatedAt + ", expiresAt=" + this.expiresAt + ", keyId=" + this.keyId + ")";
    }
}
