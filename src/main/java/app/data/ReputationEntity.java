/*
 * Holds one reputation record as sixteen final fields and gives it field-by-field equals, hashCode
 * and toString, each walking the fields in constructor order.
 */
package app.data;

import work.query.HashBuilder;

public final class ReputationEntity {
    public final String number;

    public final String countryId;

    public final int risk;

    public final int confidence;

    public final String category;

    public final boolean confirmedFraud;

    public final long updatedAt;

    public final int reportCount;

    public final int legitimateCount;

    public final String reputationVersion;

    public final String sourceType;

    public final String sourceId;

    public final long observedAt;

    public final long verifiedAt;

    public final long expiresAt;

    public final long packSequence;

    /**
     * Stores every argument as given, with no range or null checks; adjacent parameters often
     * share a type (risk and confidence, the two counts, the four trailing longs), so swapped
     * arguments compile without error.
     */
    public ReputationEntity(
        String number, 
        String countryId, 
        int risk, 
        int confidence, 
        String category, 
        boolean confirmedFraud, 
        long updatedAt, 
        int reportCount, 
        int legitimateCount, 
        String reputationVersion, 
        String sourceType, 
        String sourceId, 
        long observedAt, 
        long verifiedAt, 
        long expiresAt, 
        long packSequence
    ) {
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
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any object that is not a ReputationEntity, including null, is unequal, since instanceof
        // is false for null.
        if (!(other instanceof ReputationEntity)) return false;

        ReputationEntity that = (ReputationEntity) other;

        // String fields go through d3.h_2.a and primitives through ==, so a mismatch in any one of
        // the sixteen fields makes the records unequal.
        if (!d3.h_2.a(number, that.number)) return false;
        if (!d3.h_2.a(countryId, that.countryId)) return false;
        if (risk != that.risk) return false;
        if (confidence != that.confidence) return false;
        if (!d3.h_2.a(category, that.category)) return false;
        if (confirmedFraud != that.confirmedFraud) return false;
        if (updatedAt != that.updatedAt) return false;
        if (reportCount != that.reportCount) return false;
        if (legitimateCount != that.legitimateCount) return false;
        if (!d3.h_2.a(reputationVersion, that.reputationVersion)) return false;
        if (!d3.h_2.a(sourceType, that.sourceType)) return false;
        if (!d3.h_2.a(sourceId, that.sourceId)) return false;
        if (observedAt != that.observedAt) return false;
        if (verifiedAt != that.verifiedAt) return false;
        if (expiresAt != that.expiresAt) return false;
        // The last comparison returns directly, so a new field needs its own check added before
        // it.
        return packSequence == that.packSequence;
    }

    @Override
    public int hashCode() {
        // hashCode needs a non-null number; every later field is folded into the running value
        // through HashBuilder with 31 passed each time.
        int result = number.hashCode() * 31;
        result = HashBuilder.hashString(countryId, result, 31);
        // Fields are folded in the same order as in equals; reordering them changes hash values
        // but still gives equal records equal hashes.
        result = HashBuilder.hashInt(risk, result, 31);
        result = HashBuilder.hashInt(confidence, result, 31);
        result = HashBuilder.hashString(category, result, 31);
        result = HashBuilder.hashBoolean(confirmedFraud, result, 31);
        result = HashBuilder.hashLong(updatedAt, result, 31);
        result = HashBuilder.hashInt(reportCount, result, 31);
        result = HashBuilder.hashInt(legitimateCount, result, 31);
        result = HashBuilder.hashString(reputationVersion, result, 31);
        result = HashBuilder.hashString(sourceType, result, 31);
        result = HashBuilder.hashString(sourceId, result, 31);
        result = HashBuilder.hashLong(observedAt, result, 31);
        result = HashBuilder.hashLong(verifiedAt, result, 31);
        result = HashBuilder.hashLong(expiresAt, result, 31);
        // packSequence is added last with no further multiply; Long.hashCode xors the high and low
        // 32 bits, so packSequence 5 adds 5.
        return Long.hashCode(packSequence) + result;
    }

    @Override
    public String toString() {
        // The labels passed to HashBuilder helpers and appended directly follow constructor order,
        // so a new field needs its label inserted at the matching place.
        StringBuilder sb = HashBuilder.startToString("ReputationEntity(number=", number, ", countryId=", countryId, ", risk=");
        sb.append(risk);
        sb.append(", confidence=");
        sb.append(confidence);
        sb.append(", category=");
        sb.append(category);
        sb.append(", confirmedFraud=");
        sb.append(confirmedFraud);
        sb.append(", updatedAt=");
        sb.append(updatedAt);
        sb.append(", reportCount=");
        sb.append(reportCount);
        sb.append(", legitimateCount=");
        sb.append(legitimateCount);
        sb.append(", reputationVersion=");
        sb.append(reputationVersion);
        HashBuilder.appendStrings(sb, ", sourceType=", sourceType, ", sourceId=", sourceId);
        HashBuilder.appendLongs(sb, ", observedAt=", observedAt, ", verifiedAt=");
        sb.append(verifiedAt);
        HashBuilder.appendLongs(sb, ", expiresAt=", expiresAt, ", packSequence=");
        sb.append(packSequence);
        sb.append(")");
        return sb.toString();
    }
}
