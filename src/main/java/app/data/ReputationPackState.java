/*
 * Holds one reputation pack's recorded state as sixteen final fields, all set once by the
 * constructor, so any change means building a new instance. withSlotAndStatus builds such a copy
 * with only slot and status replaced. equals, hashCode and toString each cover all sixteen fields,
 * so two instances that differ in any field, lastError included, are unequal.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/**
 * Instances carry only value semantics: nothing here checks that validFrom comes before expiresAt,
 * that recordCount is non-negative or that the hash strings are well formed.
 */
public final class ReputationPackState {
    public final String countryId;
    public final long createdAt;
    public final String datasetSha256;
    public final long expiresAt;
    public final String keyId;
    public final String lastError;
    public final String packId;
    public final String payloadSha256;
    public final int recordCount;
    public final long sequence;
    public final String signatureStatus;
    public final String slot;
    public final String status;
    public final long validFrom;
    public final String version;
    public final long verifiedAt;

    public ReputationPackState(String countryId, String slot, String packId, String version, long sequence, String payloadSha256, String datasetSha256, String keyId, String signatureStatus, String status, int recordCount, long createdAt, long validFrom, long expiresAt, long verifiedAt, String lastError) {
        this.countryId = countryId;
        this.slot = slot;
        this.packId = packId;
        this.version = version;
        this.sequence = sequence;
        this.payloadSha256 = payloadSha256;
        this.datasetSha256 = datasetSha256;
        this.keyId = keyId;
        this.signatureStatus = signatureStatus;
        this.status = status;
        this.recordCount = recordCount;
        this.createdAt = createdAt;
        this.validFrom = validFrom;
        this.expiresAt = expiresAt;
        this.verifiedAt = verifiedAt;
        this.lastError = lastError;
    }

    // Copy with a new slot and status
    public static ReputationPackState withSlotAndStatus(ReputationPackState source, String slot, String status) {
        String countryId = source.countryId;
        String packId = source.packId;
        String version = source.version;
        long sequence = source.sequence;
        String payloadSha256 = source.payloadSha256;
        String datasetSha256 = source.datasetSha256;
        String keyId = source.keyId;
        String signatureStatus = source.signatureStatus;
        int recordCount = source.recordCount;
        long createdAt = source.createdAt;
        long validFrom = source.validFrom;
        long expiresAt = source.expiresAt;
        long verifiedAt = source.verifiedAt;
        String lastError = source.lastError;
        // These getClass calls throw NullPointerException, before any object is built, when source
        // or any of these seven strings is null. slot, status and lastError are not checked, so
        // the copy may hold null in them.
        source.getClass();
        countryId.getClass();
        packId.getClass();
        version.getClass();
        payloadSha256.getClass();
        datasetSha256.getClass();
        keyId.getClass();
        signatureStatus.getClass();
        // Every field other than slot and status comes straight from source, so for example the
        // copy keeps the same sequence, expiresAt and lastError.
        return new ReputationPackState(countryId, slot, packId, version, sequence, payloadSha256, datasetSha256, keyId, signatureStatus, status, recordCount, createdAt, validFrom, expiresAt, verifiedAt, lastError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReputationPackState)) {
            return false;
        }
        ReputationPackState reputationPackState = (ReputationPackState) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, while numeric
        // fields are compared with ==. The checks stop at the first field that differs.
        if (!Intrinsics.areEqual(countryId, reputationPackState.countryId) || !Intrinsics.areEqual(slot, reputationPackState.slot) || !Intrinsics.areEqual(packId, reputationPackState.packId) || !Intrinsics.areEqual(version, reputationPackState.version) || sequence != reputationPackState.sequence || !Intrinsics.areEqual(payloadSha256, reputationPackState.payloadSha256) || !Intrinsics.areEqual(datasetSha256, reputationPackState.datasetSha256) || !Intrinsics.areEqual(keyId, reputationPackState.keyId) || !Intrinsics.areEqual(signatureStatus, reputationPackState.signatureStatus) || !Intrinsics.areEqual(status, reputationPackState.status) || recordCount != reputationPackState.recordCount || createdAt != reputationPackState.createdAt) {
            return false;
        }
        if (validFrom != reputationPackState.validFrom) {
            return false;
        }
        if (expiresAt != reputationPackState.expiresAt) {
            return false;
        }
        if (verifiedAt != reputationPackState.verifiedAt) {
            return false;
        }
        return Intrinsics.areEqual(lastError, reputationPackState.lastError);
    }

    @Override
    public final int hashCode() {
        // Each HashBuilder call takes the next field, the running hash and 31, folding fields in
        // constructor order from countryId through sequence. countryId.hashCode() is called
        // directly, so a null countryId makes hashCode throw NullPointerException.
        int hash = HashBuilder.hashLong(sequence, HashBuilder.hashString(version, HashBuilder.hashString(packId, HashBuilder.hashString(slot, countryId.hashCode() * 31, 31), 31), 31), 31);
        // Continues the fold with the next five strings, from payloadSha256 through status,
        // feeding in the hash from the line above.
        hash = HashBuilder.hashString(status, HashBuilder.hashString(signatureStatus, HashBuilder.hashString(keyId, HashBuilder.hashString(datasetSha256, HashBuilder.hashString(payloadSha256, hash, 31), 31), 31), 31), 31);
        // Finishes with recordCount and the four timestamps, then adds lastError's hash, or 0 when
        // lastError is null. Instances that are equal under equals therefore get equal hashes.
        return HashBuilder.hashLong(verifiedAt, HashBuilder.hashLong(expiresAt, HashBuilder.hashLong(validFrom, HashBuilder.hashLong(createdAt, HashBuilder.hashInt(recordCount, hash, 31), 31), 31), 31), 31) + (lastError == null ? 0 : lastError.hashCode());
    }

    @Override
    public final String toString() {
        // The printed label is ReputationPackStateEntity rather than the class name, and the
        // fields appear in constructor order.
        StringBuilder builder = HashBuilder.startBuilder("ReputationPackStateEntity(countryId=", countryId, ", slot=", slot, ", packId=");
        HashBuilder.appendAll(builder, packId, ", version=", version, ", sequence=");
        builder.append(sequence);
        builder.append(", payloadSha256=");
        builder.append(payloadSha256);
        HashBuilder.appendAll(builder, ", datasetSha256=", datasetSha256, ", keyId=", keyId);
        HashBuilder.appendAll(builder, ", signatureStatus=", signatureStatus, ", status=", status);
        builder.append(", recordCount=");
        builder.append(recordCount);
        builder.append(", createdAt=");
        builder.append(createdAt);
        HashBuilder.appendLong(builder, ", validFrom=", validFrom, ", expiresAt=");
        builder.append(expiresAt);
        HashBuilder.appendLong(builder, ", verifiedAt=", verifiedAt, ", lastError=");
        return HashBuilder.finish(builder, lastError, ")");
    }
}
