/*
 * Carries one number's full protection picture as a single immutable value. It holds the
 * normalized and display forms of the number, the rule currently applied and its source,
 * reputation scores and counts, and the last call verdict with its scores. It also holds
 * verification and receipt version strings and two lists. Every field is public and final and is
 * set once by the constructor. equals, hashCode and toString each walk all thirty fields in
 * declaration order, which keeps equal instances hashing alike and keeps the text output in a
 * fixed order.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import java.util.List;

public final class NumberProtectionStateDto {
    /**
     * Both number forms are kept; equals and hashCode compare them separately, so two states that
     * differ only in displayNumber are not equal.
     */
    public final String normalizedNumber;
    public final String displayNumber;
    public final RuleType currentRule;
    public final String currentRuleSource;
    /**
     * Boxed Long, unlike the primitive scores below, so a missing value can be told apart from
     * zero.
     */
    public final Long currentRuleCreatedAt;
    public final Long currentRuleExpiresAt;
    public final String reputationLevel;
    /**
     * These three scores are primitive longs and always have a value, while the lastDecision
     * scores further down are boxed and may be null; hashCode folds these with mixLong instead of
     * hashOf.
     */
    public final long riskScore;
    public final long confidenceScore;
    public final long impactScore;
    public final String reputationCategory;
    /**
     * The last verdict and its reason code are typed values, hashed through hashOf like the other
     * object-typed fields that are not strings.
     */
    public final CallVerdict lastDecision;
    public final RiskReasonCode lastDecisionSource;
    public final Long lastDecisionAt;
    /**
     * Boxed, so each of these may be null independently of lastDecision.
     */
    public final Long lastDecisionRisk;
    public final Long lastDecisionConfidence;
    public final Long lastDecisionImpact;
    /**
     * The verification and receipt fields are plain strings; each is folded into hashCode with
     * mixString, the same way as the number fields.
     */
    public final String verificationStatus;
    public final String receiptCountryId;
    public final String receiptPolicyVersion;
    public final String receiptPackVersion;
    public final String receiptSecurityConfigVersion;
    public final String verifiedEntity;
    /**
     * Primitive boolean, boxed when passed to areEqual and hashed with mixBoolean.
     */
    public final boolean localDataAvailable;
    public final Long reputationUpdatedAt;
    public final String reputationVersion;
    /**
     * Primitive counts, hashed with mixLong; zero is a real value here, not an absent one.
     */
    public final long reportCount;
    public final long legitimateCount;
    /**
     * Raw List types; the constructor keeps the lists it is given by reference, so a caller that
     * later changes a list also changes what this object reports, compares and hashes.
     */
    public final List explanationCodes;
    public final List events;

    /**
     * Takes every field positionally, in declaration order. Several neighbouring parameters share
     * a type, such as runs of Strings and Longs, so swapped arguments compile without error. No
     * argument is checked, so nulls are stored as given.
     */
    public NumberProtectionStateDto(String normalizedNumber, String displayNumber, RuleType currentRule,
            String currentRuleSource, Long currentRuleCreatedAt, Long currentRuleExpiresAt, String reputationLevel,
            long riskScore, long confidenceScore, long impactScore, String reputationCategory,
            CallVerdict lastDecision, RiskReasonCode lastDecisionSource, Long lastDecisionAt,
            Long lastDecisionRisk, Long lastDecisionConfidence, Long lastDecisionImpact, String verificationStatus,
            String receiptCountryId, String receiptPolicyVersion, String receiptPackVersion,
            String receiptSecurityConfigVersion, String verifiedEntity, boolean localDataAvailable,
            Long reputationUpdatedAt, String reputationVersion, long reportCount, long legitimateCount,
            List explanationCodes, List events) {
        this.normalizedNumber = normalizedNumber;
        this.displayNumber = displayNumber;
        this.currentRule = currentRule;
        this.currentRuleSource = currentRuleSource;
        this.currentRuleCreatedAt = currentRuleCreatedAt;
        this.currentRuleExpiresAt = currentRuleExpiresAt;
        this.reputationLevel = reputationLevel;
        this.riskScore = riskScore;
        this.confidenceScore = confidenceScore;
        this.impactScore = impactScore;
        this.reputationCategory = reputationCategory;
        this.lastDecision = lastDecision;
        this.lastDecisionSource = lastDecisionSource;
        this.lastDecisionAt = lastDecisionAt;
        this.lastDecisionRisk = lastDecisionRisk;
        this.lastDecisionConfidence = lastDecisionConfidence;
        this.lastDecisionImpact = lastDecisionImpact;
        this.verificationStatus = verificationStatus;
        this.receiptCountryId = receiptCountryId;
        this.receiptPolicyVersion = receiptPolicyVersion;
        this.receiptPackVersion = receiptPackVersion;
        this.receiptSecurityConfigVersion = receiptSecurityConfigVersion;
        this.verifiedEntity = verifiedEntity;
        this.localDataAvailable = localDataAvailable;
        this.reputationUpdatedAt = reputationUpdatedAt;
        this.reputationVersion = reputationVersion;
        this.reportCount = reportCount;
        this.legitimateCount = legitimateCount;
        this.explanationCodes = explanationCodes;
        this.events = events;
    }

    @Override
    public final boolean equals(Object other) {
        // Matches only this exact class; null or any other type returns false at once.
        if (other != null && other.getClass().equals(NumberProtectionStateDto.class)) {
            // An identical reference skips the field comparison and returns true.
            if (this != other) {
                NumberProtectionStateDto that = (NumberProtectionStateDto) other;
                // Every field takes part, in declaration order, and primitive fields are boxed for
                // areEqual. A new field must be added here, in hashCode and in toString
                // together.
                if (!BillingHelper.areEqual(this.normalizedNumber, that.normalizedNumber) || !BillingHelper.areEqual(this.displayNumber, that.displayNumber) || !BillingHelper.areEqual(this.currentRule, that.currentRule) || !BillingHelper.areEqual(this.currentRuleSource, that.currentRuleSource) || !BillingHelper.areEqual(this.currentRuleCreatedAt, that.currentRuleCreatedAt) || !BillingHelper.areEqual(this.currentRuleExpiresAt, that.currentRuleExpiresAt) || !BillingHelper.areEqual(this.reputationLevel, that.reputationLevel) || !BillingHelper.areEqual(this.riskScore, that.riskScore) || !BillingHelper.areEqual(this.confidenceScore, that.confidenceScore) || !BillingHelper.areEqual(this.impactScore, that.impactScore) || !BillingHelper.areEqual(this.reputationCategory, that.reputationCategory) || !BillingHelper.areEqual(this.lastDecision, that.lastDecision) || !BillingHelper.areEqual(this.lastDecisionSource, that.lastDecisionSource) || !BillingHelper.areEqual(this.lastDecisionAt, that.lastDecisionAt) || !BillingHelper.areEqual(this.lastDecisionRisk, that.lastDecisionRisk) || !BillingHelper.areEqual(this.lastDecisionConfidence, that.lastDecisionConfidence) || !BillingHelper.areEqual(this.lastDecisionImpact, that.lastDecisionImpact) || !BillingHelper.areEqual(this.verificationStatus, that.verificationStatus) || !BillingHelper.areEqual(this.receiptCountryId, that.receiptCountryId) || !BillingHelper.areEqual(this.receiptPolicyVersion, that.receiptPolicyVersion) || !BillingHelper.areEqual(this.receiptPackVersion, that.receiptPackVersion) || !BillingHelper.areEqual(this.receiptSecurityConfigVersion, that.receiptSecurityConfigVersion) || !BillingHelper.areEqual(this.verifiedEntity, that.verifiedEntity) || !BillingHelper.areEqual(this.localDataAvailable, that.localDataAvailable) || !BillingHelper.areEqual(this.reputationUpdatedAt, that.reputationUpdatedAt) || !BillingHelper.areEqual(this.reputationVersion, that.reputationVersion) || !BillingHelper.areEqual(this.reportCount, that.reportCount) || !BillingHelper.areEqual(this.legitimateCount, that.legitimateCount) || !BillingHelper.areEqual(this.explanationCodes, that.explanationCodes) || !BillingHelper.areEqual(this.events, that.events)) {
                    // The first field that differs ends the check, since the conditions are joined
                    // by short-circuit or.
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Seeded from the class hash times 31; each later step folds in one field, in the same
        // order that equals compares them, and any int overflow wraps silently.
        int hash = NumberProtectionStateDto.class.hashCode() * 31;
        hash = HashUtils.mixString(this.normalizedNumber, hash, 31);
        hash = HashUtils.mixString(this.displayNumber, hash, 31);
        // Object-typed fields that are not strings use this inline step: with hash 10 and
        // hashOf(currentRule) 2, the new hash is (10 + 2) * 31 = 372.
        hash = (hash + BillingHelper.hashOf(this.currentRule)) * 31;
        hash = HashUtils.mixString(this.currentRuleSource, hash, 31);
        hash = (hash + BillingHelper.hashOf(this.currentRuleCreatedAt)) * 31;
        hash = (hash + BillingHelper.hashOf(this.currentRuleExpiresAt)) * 31;
        hash = HashUtils.mixString(this.reputationLevel, hash, 31);
        // Primitive long fields go through mixLong with the same multiplier of 31.
        hash = HashUtils.mixLong(this.riskScore, hash, 31);
        hash = HashUtils.mixLong(this.confidenceScore, hash, 31);
        hash = HashUtils.mixLong(this.impactScore, hash, 31);
        hash = HashUtils.mixString(this.reputationCategory, hash, 31);
        hash = (hash + BillingHelper.hashOf(this.lastDecision)) * 31;
        hash = (hash + BillingHelper.hashOf(this.lastDecisionSource)) * 31;
        hash = (hash + BillingHelper.hashOf(this.lastDecisionAt)) * 31;
        hash = (hash + BillingHelper.hashOf(this.lastDecisionRisk)) * 31;
        hash = (hash + BillingHelper.hashOf(this.lastDecisionConfidence)) * 31;
        hash = (hash + BillingHelper.hashOf(this.lastDecisionImpact)) * 31;
        hash = HashUtils.mixString(this.verificationStatus, hash, 31);
        hash = HashUtils.mixString(this.receiptCountryId, hash, 31);
        hash = HashUtils.mixString(this.receiptPolicyVersion, hash, 31);
        hash = HashUtils.mixString(this.receiptPackVersion, hash, 31);
        hash = HashUtils.mixString(this.receiptSecurityConfigVersion, hash, 31);
        hash = HashUtils.mixString(this.verifiedEntity, hash, 31);
        // The boolean flag is folded in by mixBoolean, keeping the multiplier at 31 like every
        // other step.
        hash = HashUtils.mixBoolean(this.localDataAvailable, hash, 31);
        hash = (hash + BillingHelper.hashOf(this.reputationUpdatedAt)) * 31;
        hash = HashUtils.mixString(this.reputationVersion, hash, 31);
        hash = HashUtils.mixLong(this.reportCount, hash, 31);
        hash = HashUtils.mixLong(this.legitimateCount, hash, 31);
        // explanationCodes is folded in with the same inline step as the other object fields.
        hash = (hash + BillingHelper.hashOf(this.explanationCodes)) * 31;
        // The last field is added without a further multiply by 31, so a new final field needs
        // this line reworked.
        return hash + BillingHelper.hashOf(this.events);
    }

    @Override
    public final String toString() {
        // Builds a single line that names each field, in declaration order, as name=value pairs
        // inside NumberProtectionStateDto(...).
        StringBuilder builder = new StringBuilder();
        builder.append("NumberProtectionStateDto(normalizedNumber=");
        builder.append(this.normalizedNumber);
        builder.append(", displayNumber=");
        builder.append(this.displayNumber);
        builder.append(", currentRule=");
        builder.append(this.currentRule);
        builder.append(", currentRuleSource=");
        builder.append(this.currentRuleSource);
        builder.append(", currentRuleCreatedAt=");
        builder.append(this.currentRuleCreatedAt);
        builder.append(", currentRuleExpiresAt=");
        builder.append(this.currentRuleExpiresAt);
        builder.append(", reputationLevel=");
        builder.append(this.reputationLevel);
        builder.append(", riskScore=");
        builder.append(this.riskScore);
        builder.append(", confidenceScore=");
        builder.append(this.confidenceScore);
        builder.append(", impactScore=");
        builder.append(this.impactScore);
        builder.append(", reputationCategory=");
        builder.append(this.reputationCategory);
        builder.append(", lastDecision=");
        builder.append(this.lastDecision);
        builder.append(", lastDecisionSource=");
        builder.append(this.lastDecisionSource);
        builder.append(", lastDecisionAt=");
        builder.append(this.lastDecisionAt);
        builder.append(", lastDecisionRisk=");
        builder.append(this.lastDecisionRisk);
        builder.append(", lastDecisionConfidence=");
        builder.append(this.lastDecisionConfidence);
        builder.append(", lastDecisionImpact=");
        builder.append(this.lastDecisionImpact);
        builder.append(", verificationStatus=");
        builder.append(this.verificationStatus);
        builder.append(", receiptCountryId=");
        builder.append(this.receiptCountryId);
        builder.append(", receiptPolicyVersion=");
        builder.append(this.receiptPolicyVersion);
        builder.append(", receiptPackVersion=");
        builder.append(this.receiptPackVersion);
        builder.append(", receiptSecurityConfigVersion=");
        builder.append(this.receiptSecurityConfigVersion);
        builder.append(", verifiedEntity=");
        builder.append(this.verifiedEntity);
        builder.append(", localDataAvailable=");
        // StringBuilder.append prints primitives in their text form, so the boolean shows as true
        // or false and the long counts as decimal digits.
        builder.append(this.localDataAvailable);
        builder.append(", reputationUpdatedAt=");
        builder.append(this.reputationUpdatedAt);
        builder.append(", reputationVersion=");
        builder.append(this.reputationVersion);
        builder.append(", reportCount=");
        builder.append(this.reportCount);
        builder.append(", legitimateCount=");
        builder.append(this.legitimateCount);
        builder.append(", explanationCodes=");
        // The lists are printed through their own toString, and a null reference prints as the
        // text null.
        builder.append(this.explanationCodes);
        builder.append(", events=");
        builder.append(this.events);
        // The closing parenthesis is appended as a char, matching the opening one in the first
        // literal.
        builder.append(')');
        return builder.toString();
    }
}
