/*
 * Immutable value describing one region's sync state: the version and checksum, a record count,
 * generation, download and apply times, and an optional last error. equals, hashCode and toString
 * walk the eight fields in constructor order.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class SyncMetadata {
    public final long appliedAt;
    public final String checksum;
    public final long downloadedAt;
    public final long generatedAt;
    public final String lastError;
    public final String region;
    public final int recordCount;
    public final String version;

    /**
     * region, version and checksum are null-checked through getClass, which throws
     * NullPointerException on null; lastError is unchecked and may be null.
     */
    public SyncMetadata(String region, String version, long generatedAt, long downloadedAt, long appliedAt, int recordCount, String checksum, String lastError) {
        region.getClass();
        version.getClass();
        checksum.getClass();
        this.region = region;
        this.version = version;
        this.generatedAt = generatedAt;
        this.downloadedAt = downloadedAt;
        this.appliedAt = appliedAt;
        this.recordCount = recordCount;
        this.checksum = checksum;
        this.lastError = lastError;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncMetadata)) {
            return false;
        }
        SyncMetadata syncStateEntity = (SyncMetadata) other;
        if (!Intrinsics.areEqual(this.region, syncStateEntity.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, syncStateEntity.version)) {
            return false;
        }
        // Timestamps must match exactly, so records differing only in downloadedAt are unequal.
        if (this.generatedAt != syncStateEntity.generatedAt) {
            return false;
        }
        if (this.downloadedAt != syncStateEntity.downloadedAt) {
            return false;
        }
        if (this.appliedAt != syncStateEntity.appliedAt) {
            return false;
        }
        if (this.recordCount != syncStateEntity.recordCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checksum, syncStateEntity.checksum)) {
            return false;
        }
        // Intrinsics.areEqual makes two null lastError values equal, and a null never equals a
        // non-null message.
        return Intrinsics.areEqual(this.lastError, syncStateEntity.lastError);
    }

    @Override
    public int hashCode() {
        // Chains region through checksum, starting from region.hashCode() * 31 and passing 31 at
        // each HashBuilder step.
        int hash = HashBuilder.hashString(this.checksum, HashBuilder.hashInt(this.recordCount, HashBuilder.hashLong(this.appliedAt, HashBuilder.hashLong(this.downloadedAt, HashBuilder.hashLong(this.generatedAt, HashBuilder.hashString(this.version, this.region.hashCode() * 31, 31), 31), 31), 31), 31), 31);
        String error = this.lastError;
        // lastError is added without a further multiply, and a null error adds 0, so a record with
        // no error hashes to the chain value alone.
        return hash + (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = HashBuilder.newBuilder("SyncMetadata(region=", this.region, ", version=", this.version, ", generatedAt=");
        builder.append(this.generatedAt);
        HashBuilder.appendLong(builder, ", downloadedAt=", this.downloadedAt, ", appliedAt=");
        builder.append(this.appliedAt);
        builder.append(", recordCount=");
        builder.append(this.recordCount);
        HashBuilder.appendStrings(builder, ", checksum=", this.checksum, ", lastError=", this.lastError);
        builder.append(")");
        return builder.toString();
    }
}
