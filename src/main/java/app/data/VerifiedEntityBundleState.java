/*
 * Holds one verified entity bundle's metadata as an immutable value with value-based equality.
 * Every field is final, so a change means building a new instance, as copyWithSlotAndStatus does
 * for slot and status. equals and hashCode use the same fourteen fields, so equal instances also
 * hash the same and act as one key in hash-based collections.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class VerifiedEntityBundleState {
    public final String slot;
    public final String bundleId;
    public final String countryId;
    public final long sequence;
    public final String version;
    public final String payloadHash;
    public final String keyId;
    public final int entityCount;
    public final int channelCount;
    public final long expiresAt;
    public final long verifiedAt;
    public final String status;
    public final String datasetHash;
    public final String artifactType;

    /**
     * Arguments are stored as given, with no null or range checks. Count and time fields accept
     * any value, negatives included.
     */
    public VerifiedEntityBundleState(String slot, String bundleId, String countryId, long sequence, String version, String payloadHash, String keyId, int entityCount, int channelCount, long expiresAt, long verifiedAt, String status, String datasetHash, String artifactType) {
        this.slot = slot;
        this.bundleId = bundleId;
        this.countryId = countryId;
        this.sequence = sequence;
        this.version = version;
        this.payloadHash = payloadHash;
        this.keyId = keyId;
        this.entityCount = entityCount;
        this.channelCount = channelCount;
        this.expiresAt = expiresAt;
        this.verifiedAt = verifiedAt;
        this.status = status;
        this.datasetHash = datasetHash;
        this.artifactType = artifactType;
    }

    /**
     * Takes the instance as an explicit receiver rather than this. Every field except slot and
     * status is carried over unchanged, and the receiver itself is left untouched.
     */
    public static VerifiedEntityBundleState copyWithSlotAndStatus(VerifiedEntityBundleState receiver, String slot, String status) {
        return new VerifiedEntityBundleState(slot, receiver.bundleId, receiver.countryId, receiver.sequence, receiver.version, receiver.payloadHash, receiver.keyId, receiver.entityCount, receiver.channelCount, receiver.expiresAt, receiver.verifiedAt, status, receiver.datasetHash, receiver.artifactType);
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Any object that is not a
        // VerifiedEntityBundleState, null included, fails the instanceof test.
        if (this != other) {
            if (other instanceof VerifiedEntityBundleState) {
                VerifiedEntityBundleState verifiedEntityBundleState = (VerifiedEntityBundleState) other;
                // Numeric fields compare with ==, and String fields go through
                // Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.slot, verifiedEntityBundleState.slot) && Intrinsics.areEqual(this.bundleId, verifiedEntityBundleState.bundleId) && Intrinsics.areEqual(this.countryId, verifiedEntityBundleState.countryId) && this.sequence == verifiedEntityBundleState.sequence && Intrinsics.areEqual(this.version, verifiedEntityBundleState.version) && Intrinsics.areEqual(this.payloadHash, verifiedEntityBundleState.payloadHash) && Intrinsics.areEqual(this.keyId, verifiedEntityBundleState.keyId) && this.entityCount == verifiedEntityBundleState.entityCount && this.channelCount == verifiedEntityBundleState.channelCount && this.expiresAt == verifiedEntityBundleState.expiresAt && this.verifiedAt == verifiedEntityBundleState.verifiedAt && Intrinsics.areEqual(this.status, verifiedEntityBundleState.status) && Intrinsics.areEqual(this.datasetHash, verifiedEntityBundleState.datasetHash) && Intrinsics.areEqual(this.artifactType, verifiedEntityBundleState.artifactType)) {
                    return true;
                }
            }
            // Reached when other is of another type, or when any single field differs.
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + fieldHash, and int overflow wraps
        // silently. A long field hashes as (int)(v ^ (v >>> 32)), so a sequence of 1L << 32
        // contributes 1. String fields call hashCode directly, so unlike equals this needs every
        // String field non-null; a null one throws NullPointerException.
        return (((((((((((((((((((((((((this.slot.hashCode() * 31) + this.bundleId.hashCode()) * 31) + this.countryId.hashCode()) * 31) + Long.hashCode(this.sequence)) * 31) + this.version.hashCode()) * 31) + this.payloadHash.hashCode()) * 31) + this.keyId.hashCode()) * 31) + this.entityCount) * 31) + this.channelCount) * 31) + Long.hashCode(this.expiresAt)) * 31) + Long.hashCode(this.verifiedAt)) * 31) + this.status.hashCode()) * 31) + this.datasetHash.hashCode()) * 31) + this.artifactType.hashCode();
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order, and a null String field prints as
        // "null".
        return "VerifiedEntityBundleState(slot=" + this.slot + ", bundleId=" + this.bundleId + ", countryId=" + this.countryId + ", sequence=" + this.sequence + ", version=" + this.version + ", payloadHash=" + this.payloadHash + ", keyId=" + this.keyId + ", entityCount=" + this.entityCount + ", channelCount=" + this.channelCount + ", expiresAt=" + this.expiresAt + ", verifiedAt=" + this.verifiedAt + ", status=" + this.status + ", datasetHash=" + this.datasetHash + ", artifactType=" + this.artifactType + ")";
    }
}
