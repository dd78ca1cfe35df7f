/*
 * Immutable value for one number's reputation record: risk and confidence scores, report and
 * legitimate counts, a category, a fraud flag, version and source identifiers, and several
 * timestamps, including an expiry and a pack sequence. equals, hashCode and toString each visit
 * all sixteen fields in the constructor's order. Adding a field therefore means extending all
 * three together with the constructor.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class PreviousReputationEntity {
    public final String category;
    public final int confidence;
    public final boolean confirmedFraud;
    public final String countryId;
    public final long expiresAt;
    public final int legitimateCount;
    public final long observedAt;
    public final long packSequence;
    public final String number;
    public final String reputationVersion;
    public final int reportCount;
    public final int risk;
    public final String sourceId;
    public final String sourceType;
    public final long updatedAt;
    public final long verifiedAt;

    /**
     * Six String parameters, number, countryId, category, reputationVersion, sourceType and
     * sourceId, are null-checked with getClass, which throws NullPointerException on null. Every
     * other parameter is a primitive, so no field of this class can ever be null.
     */
    public PreviousReputationEntity(String number, String countryId, int risk, int confidence, String category, boolean confirmedFraud, long updatedAt, int reportCount, int legitimateCount, String reputationVersion, String sourceType, String sourceId, long observedAt, long verifiedAt, long expiresAt, long packSequence) {
        number.getClass();
        countryId.getClass();
        category.getClass();
        reputationVersion.getClass();
        sourceType.getClass();
        sourceId.getClass();
        this.number = number;
        this.countryId = countryId;
        this.risk = risk;
        this.confidence = confidence;
        this.category = category;
        this.confirmedFraud = confirmedFraud;
        this.updatedAt = updatedAt;
        this.reportCount = reportCount;
        this.legitimateCount = legitimateCount;
        this.reputationVersion = reputationVersion;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.observedAt = observedAt;
        this.verifiedAt = verifiedAt;
        this.expiresAt = expiresAt;
        this.packSequence = packSequence;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviousReputationEntity)) {
            return false;
        }
        // Comparison stops at the first differing field, checking the number and country first.
        // Strings go through Intrinsics.areEqual and primitives through ==, so timestamps must
        // match exactly.
        PreviousReputationEntity entity = (PreviousReputationEntity) obj;
        if (!Intrinsics.areEqual(this.number, entity.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryId, entity.countryId)) {
            return false;
        }
        if (this.risk != entity.risk) {
            return false;
        }
        if (this.confidence != entity.confidence) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, entity.category)) {
            return false;
        }
        if (this.confirmedFraud != entity.confirmedFraud) {
            return false;
        }
        if (this.updatedAt != entity.updatedAt) {
            return false;
        }
        if (this.reportCount != entity.reportCount) {
            return false;
        }
        if (this.legitimateCount != entity.legitimateCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reputationVersion, entity.reputationVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceType, entity.sourceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceId, entity.sourceId)) {
            return false;
        }
        if (this.observedAt != entity.observedAt) {
            return false;
        }
        if (this.verifiedAt != entity.verifiedAt) {
            return false;
        }
        if (this.expiresAt != entity.expiresAt) {
            return false;
        }
        // packSequence is compared last; two records identical except for their pack sequence are
        // still unequal.
        return this.packSequence == entity.packSequence;
    }

    @Override
    public int hashCode() {
        // Folds the first nine fields, number through legitimateCount, by seeding with
        // number.hashCode() * 31 and passing each HashBuilder step the running hash and the
        // multiplier 31.
        int hash = HashBuilder.hashInt(this.legitimateCount, HashBuilder.hashInt(this.reportCount, HashBuilder.hashLong(this.updatedAt, HashBuilder.hashBoolean(this.confirmedFraud, HashBuilder.hashString(this.category, HashBuilder.hashInt(this.confidence, HashBuilder.hashInt(this.risk, HashBuilder.hashString(this.countryId, this.number.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31);
        // Continues the chain from reputationVersion through expiresAt, then adds
        // Long.hashCode(packSequence) outside it. For example, a packSequence of 5 adds 5, since
        // Long.hashCode of a small non-negative long is the value itself.
        return Long.hashCode(this.packSequence) + HashBuilder.hashLong(this.expiresAt, HashBuilder.hashLong(this.verifiedAt, HashBuilder.hashLong(this.observedAt, HashBuilder.hashString(this.sourceId, HashBuilder.hashString(this.sourceType, HashBuilder.hashString(this.reputationVersion, hash, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Builds text starting PreviousReputationEntity(number=..., countryId=..., risk=... and
        // running through packSequence. The boolean is printed as true or false, and the closing
        // parenthesis is appended last.
        StringBuilder builder = HashBuilder.newBuilder("PreviousReputationEntity(number=", this.number, ", countryId=", this.countryId, ", risk=");
        builder.append(this.risk);
        builder.append(", confidence=");
        builder.append(this.confidence);
        builder.append(", category=");
        builder.append(this.category);
        builder.append(", confirmedFraud=");
        builder.append(this.confirmedFraud);
        builder.append(", updatedAt=");
        builder.append(this.updatedAt);
        builder.append(", reportCount=");
        builder.append(this.reportCount);
        builder.append(", legitimateCount=");
        builder.append(this.legitimateCount);
        builder.append(", reputationVersion=");
        builder.append(this.reputationVersion);
        HashBuilder.appendStrings(builder, ", sourceType=", this.sourceType, ", sourceId=", this.sourceId);
        HashBuilder.appendLong(builder, ", observedAt=", this.observedAt, ", verifiedAt=");
        builder.append(this.verifiedAt);
        HashBuilder.appendLong(builder, ", expiresAt=", this.expiresAt, ", packSequence=");
        return builder.append(this.packSequence).append(")").toString();
    }
}
