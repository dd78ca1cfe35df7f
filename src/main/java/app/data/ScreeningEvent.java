/*
 * Immutable record of one screening decision for a number: when it happened, its risk, confidence
 * and impact scores, the action and category chosen, the reasons and decision source, how long the
 * decision took, and the rule, reputation, policy, pack and security config versions in force. The
 * full constructor takes every field and null-checks the six required strings. The masked
 * constructor fills in defaults and then delegates to it. equals, hashCode and toString cover all
 * nineteen fields.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import support.HashHelper;

public final class ScreeningEvent {
    /**
     * Always 0 when built through the masked constructor.
     */
    public final long eventId;
    public final String number;
    public final long timestamp;
    public final int risk;
    public final int confidence;
    public final int impact;
    public final String action;
    public final String category;
    public final String reasons;
    /**
     * Always null when built through the masked constructor, which takes no reportedCategory
     * argument.
     */
    public final String reportedCategory;
    public final String decisionSource;
    public final String userRuleSnapshot;
    public final String reputationVersion;
    public final String verificationStatus;
    public final long decisionLatencyMs;
    public final String countryId;
    public final String policyVersion;
    public final String packVersion;
    public final String securityConfigVersion;

    // Bits set in the mask replace the matching arguments with their default values.
    public ScreeningEvent(String number, long timestamp, int risk, int confidence, int impact, String action, String category, String reasons, String decisionSource, String userRuleSnapshot, String reputationVersion, String verificationStatus, long decisionLatencyMs, String countryId, String policyVersion, String packVersion, String securityConfigVersion, int mask) {
        // Only eight bits have an effect, and any other bit is ignored. Worked example: mask 8224
        // is 32 plus 8192, so impact becomes 20 and verificationStatus becomes "UNAVAILABLE",
        // while every other argument passes through. Bits 2048, 4096, 32768, 65536, 131072 and
        // 262144 null out userRuleSnapshot, reputationVersion, countryId, policyVersion,
        // packVersion and securityConfigVersion. Because bit 8192 replaces verificationStatus
        // before the null check, a caller may pass null for it when that bit is set.
        this(0, number, timestamp, risk, confidence, (mask & 32) != 0 ? 20 : impact, action, category, reasons, null, decisionSource, (mask & 2048) != 0 ? null : userRuleSnapshot, (mask & 4096) != 0 ? null : reputationVersion, (mask & 8192) != 0 ? "UNAVAILABLE" : verificationStatus, decisionLatencyMs, (mask & 32768) != 0 ? null : countryId, (mask & 65536) != 0 ? null : policyVersion, (mask & 131072) != 0 ? null : packVersion, (mask & 262144) != 0 ? null : securityConfigVersion);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreeningEvent)) {
            return false;
        }
        ScreeningEvent screeningEvent = (ScreeningEvent) other;
        // eventId takes part, so an event built with id 0 differs from an otherwise identical one
        // with a non-zero id.
        return this.eventId == screeningEvent.eventId && Intrinsics.areEqual(this.number, screeningEvent.number) && this.timestamp == screeningEvent.timestamp && this.risk == screeningEvent.risk && this.confidence == screeningEvent.confidence && this.impact == screeningEvent.impact && Intrinsics.areEqual(this.action, screeningEvent.action) && Intrinsics.areEqual(this.category, screeningEvent.category) && Intrinsics.areEqual(this.reasons, screeningEvent.reasons) && Intrinsics.areEqual(this.reportedCategory, screeningEvent.reportedCategory) && Intrinsics.areEqual(this.decisionSource, screeningEvent.decisionSource) && Intrinsics.areEqual(this.userRuleSnapshot, screeningEvent.userRuleSnapshot) && Intrinsics.areEqual(this.reputationVersion, screeningEvent.reputationVersion) && Intrinsics.areEqual(this.verificationStatus, screeningEvent.verificationStatus) && this.decisionLatencyMs == screeningEvent.decisionLatencyMs && Intrinsics.areEqual(this.countryId, screeningEvent.countryId) && Intrinsics.areEqual(this.policyVersion, screeningEvent.policyVersion) && Intrinsics.areEqual(this.packVersion, screeningEvent.packVersion) && Intrinsics.areEqual(this.securityConfigVersion, screeningEvent.securityConfigVersion);
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, starting from the eventId
        // hash.
        int result = Long.hashCode(this.eventId) * 31;
        result = HashHelper.hashString(this.number, result, 31);
        result = HashHelper.hashLong(this.timestamp, result, 31);
        result = HashHelper.hashInt(this.risk, result, 31);
        result = HashHelper.hashInt(this.confidence, result, 31);
        result = HashHelper.hashInt(this.impact, result, 31);
        result = HashHelper.hashString(this.action, result, 31);
        result = HashHelper.hashString(this.category, result, 31);
        result = HashHelper.hashString(this.reasons, result, 31);
        String reportedCategory = this.reportedCategory;
        // Nullable fields are folded in by hand as (result + h) * 31, with null counted as 0; the
        // required ones go through HashHelper.
        result = (result + (reportedCategory == null ? 0 : reportedCategory.hashCode())) * 31;
        result = HashHelper.hashString(this.decisionSource, result, 31);
        String userRuleSnapshot = this.userRuleSnapshot;
        result = (result + (userRuleSnapshot == null ? 0 : userRuleSnapshot.hashCode())) * 31;
        String reputationVersion = this.reputationVersion;
        result = (result + (reputationVersion == null ? 0 : reputationVersion.hashCode())) * 31;
        result = HashHelper.hashString(this.verificationStatus, result, 31);
        result = HashHelper.hashLong(this.decisionLatencyMs, result, 31);
        String countryId = this.countryId;
        result = (result + (countryId == null ? 0 : countryId.hashCode())) * 31;
        String policyVersion = this.policyVersion;
        result = (result + (policyVersion == null ? 0 : policyVersion.hashCode())) * 31;
        String packVersion = this.packVersion;
        result = (result + (packVersion == null ? 0 : packVersion.hashCode())) * 31;
        String securityConfigVersion = this.securityConfigVersion;
        // The last field is added without a final multiply by 31.
        return result + (securityConfigVersion != null ? securityConfigVersion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The eventId field is printed under the label "id".
        return "ScreeningEvent(id=" + this.eventId + ", number=" + this.number + ", timestamp=" + this.timestamp + ", risk=" + this.risk + ", confidence=" + this.confidence + ", impact=" + this.impact + ", action=" + this.action + ", category=" + this.category + ", reasons=" + this.reasons + ", reportedCategory=" + this.reportedCategory + ", decisionSource=" + this.decisionSource + ", userRuleSnapshot=" + this.userRuleSnapshot + ", reputationVersion=" + this.reputationVersion + ", verificationStatus=" + this.verificationStatus + ", decisionLatencyMs=" + this.decisionLatencyMs + ", countryId=" + this.countryId + ", policyVersion=" + this.policyVersion + ", packVersion=" + this.packVersion + ", securityConfigVersion=" + this.securityConfigVersion + ")";
    }

    public ScreeningEvent(long eventId, String number, long timestamp, int risk, int confidence, int impact, String action, String category, String reasons, String reportedCategory, String decisionSource, String userRuleSnapshot, String reputationVersion, String verificationStatus, long decisionLatencyMs, String countryId, String policyVersion, String packVersion, String securityConfigVersion) {
        // getClass() throws NullPointerException on a null required string before any field is
        // assigned; the other seven strings may be null.
        number.getClass();
        action.getClass();
        category.getClass();
        reasons.getClass();
        decisionSource.getClass();
        verificationStatus.getClass();
        this.eventId = eventId;
        this.number = number;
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
    }
}
