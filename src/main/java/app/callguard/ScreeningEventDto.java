/*
 * Immutable record of one screened call: number and contact, timing, risk scores, the verdict and
 * reasons, the rule and data versions in force, and follow-up report state. Equality needs the
 * exact class and all 24 fields matching. hashCode folds the fields in declaration order, and
 * toString prints them as name=value pairs. The constructor requires four fields to be non-null;
 * the other reference fields may be null.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;
import java.util.List;

public final class ScreeningEventDto {
    public final long id;
    public final String number;
    /**
     * Unchecked, so it may be null.
     */
    public final String contactName;
    public final long timestamp;
    /**
     * No range is enforced on risk, confidence or impact; any long value is kept as given.
     */
    public final long risk;
    public final long confidence;
    public final long impact;
    /**
     * Unchecked reference, so action may be null; equals and hashCode route it through
     * BillingHelper.
     */
    public final CallVerdict action;
    public final String category;
    /**
     * The raw List is stored as given, with no copy and no fixed element type, and is compared
     * with BillingHelper.areEqual.
     */
    public final List reasons;
    public final String reportedCategory;
    /**
     * One of the four values the constructor rejects when null.
     */
    public final RiskReasonCode decisionSource;
    /**
     * Kept apart from currentUserRule below; nothing ties the two together, and either may be
     * null.
     */
    public final RuleType userRuleSnapshot;
    public final String reputationVersion;
    public final String verificationStatus;
    /**
     * Plain long, stored and printed as given with no conversion in this class.
     */
    public final long decisionLatencyMs;
    public final String countryId;
    public final String policyVersion;
    public final String packVersion;
    public final String securityConfigVersion;
    public final RuleType currentUserRule;
    /**
     * Boxed Longs, so these two can be null, unlike the primitive counters above.
     */
    public final Long currentRuleExpiresAt;
    public final Long communityReportCount;
    public final String reportSyncStatus;

    /**
     * Null-checks number, category, decisionSource and verificationStatus first, so a null in any
     * of them throws NullPointerException before any field is set; the other twenty arguments are
     * taken as they are.
     */
    public ScreeningEventDto(long id, String number, String contactName, long timestamp, long risk, long confidence, long impact, CallVerdict action, String category, List reasons, String reportedCategory, RiskReasonCode decisionSource, RuleType userRuleSnapshot, String reputationVersion, String verificationStatus, long decisionLatencyMs, String countryId, String policyVersion, String packVersion, String securityConfigVersion, RuleType currentUserRule, Long currentRuleExpiresAt, Long communityReportCount, String reportSyncStatus) {
        number.getClass();
        category.getClass();
        decisionSource.getClass();
        verificationStatus.getClass();
        this.id = id;
        this.number = number;
        this.contactName = contactName;
        this.timestamp = timestamp;
        this.risk = risk;
        this.confidence = confidence;
        this.impact = impact;
        this.action = action;
        this.category = category;
        this.reasons = reasons;
        this.reportedCategory = reportedCategory;
        this.decisionSource = decisionSource;
        this.userRuleSnapshot = userRuleSnapshot;
        this.reputationVersion = reputationVersion;
        this.verificationStatus = verificationStatus;
        this.decisionLatencyMs = decisionLatencyMs;
        this.countryId = countryId;
        this.policyVersion = policyVersion;
        this.packVersion = packVersion;
        this.securityConfigVersion = securityConfigVersion;
        this.currentUserRule = currentUserRule;
        this.currentRuleExpiresAt = currentRuleExpiresAt;
        this.communityReportCount = communityReportCount;
        this.reportSyncStatus = reportSyncStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass().equals(ScreeningEventDto.class)) {
            // Fields are compared in declaration order and the first mismatch returns false, so a
            // differing id ends the check at once.
            if (this != obj) {
                ScreeningEventDto screeningEventDto = (ScreeningEventDto) obj;
                if (!BillingHelper.areEqual(this.id, screeningEventDto.id) || !BillingHelper.areEqual(this.number, screeningEventDto.number) || !BillingHelper.areEqual(this.contactName, screeningEventDto.contactName) || !BillingHelper.areEqual(this.timestamp, screeningEventDto.timestamp) || !BillingHelper.areEqual(this.risk, screeningEventDto.risk) || !BillingHelper.areEqual(this.confidence, screeningEventDto.confidence) || !BillingHelper.areEqual(this.impact, screeningEventDto.impact) || !BillingHelper.areEqual(this.action, screeningEventDto.action) || !BillingHelper.areEqual(this.category, screeningEventDto.category) || !BillingHelper.areEqual(this.reasons, screeningEventDto.reasons) || !BillingHelper.areEqual(this.reportedCategory, screeningEventDto.reportedCategory) || !BillingHelper.areEqual(this.decisionSource, screeningEventDto.decisionSource) || !BillingHelper.areEqual(this.userRuleSnapshot, screeningEventDto.userRuleSnapshot) || !BillingHelper.areEqual(this.reputationVersion, screeningEventDto.reputationVersion) || !BillingHelper.areEqual(this.verificationStatus, screeningEventDto.verificationStatus) || !BillingHelper.areEqual(this.decisionLatencyMs, screeningEventDto.decisionLatencyMs) || !BillingHelper.areEqual(this.countryId, screeningEventDto.countryId) || !BillingHelper.areEqual(this.policyVersion, screeningEventDto.policyVersion) || !BillingHelper.areEqual(this.packVersion, screeningEventDto.packVersion) || !BillingHelper.areEqual(this.securityConfigVersion, screeningEventDto.securityConfigVersion) || !BillingHelper.areEqual(this.currentUserRule, screeningEventDto.currentUserRule) || !BillingHelper.areEqual(this.currentRuleExpiresAt, screeningEventDto.currentRuleExpiresAt) || !BillingHelper.areEqual(this.communityReportCount, screeningEventDto.communityReportCount) || !BillingHelper.areEqual(this.reportSyncStatus, screeningEventDto.reportSyncStatus)) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Nested fold in declaration order: id is mixed into the class hash times 31 first and
        // reportSyncStatus is added last. Fields hashed through BillingHelper.hashOf are added to
        // the running value and the sum is multiplied by 31, while the mix helpers take 31 as
        // their multiplier. Moving a field in this chain changes every hash, so add new fields
        // here and in equals together.
        return BillingHelper.hashOf(this.reportSyncStatus) + ((BillingHelper.hashOf(this.communityReportCount) + ((BillingHelper.hashOf(this.currentRuleExpiresAt) + ((BillingHelper.hashOf(this.currentUserRule) + HashUtils.mixString(this.securityConfigVersion, HashUtils.mixString(this.packVersion, HashUtils.mixString(this.policyVersion, HashUtils.mixString(this.countryId, HashUtils.mixLong(this.decisionLatencyMs, HashUtils.mixString(this.verificationStatus, HashUtils.mixString(this.reputationVersion, (BillingHelper.hashOf(this.userRuleSnapshot) + ((BillingHelper.hashOf(this.decisionSource) + HashUtils.mixString(this.reportedCategory, (BillingHelper.hashOf(this.reasons) + HashUtils.mixString(this.category, (BillingHelper.hashOf(this.action) + HashUtils.mixLong(this.impact, HashUtils.mixLong(this.confidence, HashUtils.mixLong(this.risk, HashUtils.mixLong(this.timestamp, HashUtils.mixString(this.contactName, HashUtils.mixString(this.number, HashUtils.mixLong(this.id, ScreeningEventDto.class.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31)) * 31, 31)) * 31, 31)) * 31)) * 31, 31), 31), 31), 31), 31), 31), 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Builds the text with one StringBuilder, mixing direct appends with HashBuilder helper
        // calls; null reference fields print as null, and number and contactName appear verbatim.
        StringBuilder sb = new StringBuilder("ScreeningEventDto(id=");
        sb.append(this.id);
        sb.append(", number=");
        sb.append(this.number);
        sb.append(", contactName=");
        sb.append(this.contactName);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        HashBuilder.s(sb, ", risk=", this.risk, ", confidence=");
        sb.append(this.confidence);
        HashBuilder.s(sb, ", impact=", this.impact, ", action=");
        sb.append(this.action);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", reasons=");
        sb.append(this.reasons);
        sb.append(", reportedCategory=");
        sb.append(this.reportedCategory);
        sb.append(", decisionSource=");
        sb.append(this.decisionSource);
        sb.append(", userRuleSnapshot=");
        sb.append(this.userRuleSnapshot);
        sb.append(", reputationVersion=");
        HashBuilder.t(sb, this.reputationVersion, ", verificationStatus=", this.verificationStatus, ", decisionLatencyMs=");
        sb.append(this.decisionLatencyMs);
        sb.append(", countryId=");
        sb.append(this.countryId);
        HashBuilder.t(sb, ", policyVersion=", this.policyVersion, ", packVersion=", this.packVersion);
        sb.append(", securityConfigVersion=");
        sb.append(this.securityConfigVersion);
        sb.append(", currentUserRule=");
        sb.append(this.currentUserRule);
        sb.append(", currentRuleExpiresAt=");
        sb.append(this.currentRuleExpiresAt);
        sb.append(", communityReportCount=");
        sb.append(this.communityReportCount);
        sb.append(", reportSyncStatus=");
        sb.append(this.reportSyncStatus);
        sb.append(")");
        return sb.toString();
    }
}
