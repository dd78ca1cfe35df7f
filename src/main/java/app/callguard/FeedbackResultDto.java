/*
 * Immutable result of a feedback submission: acceptance and queue flags, a report count and an
 * eligibility flag, with value equality, hashing and a debug string.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;

public final class FeedbackResultDto {
    public final boolean accepted;
    public final boolean queued;
    public final long reportCount;
    public final boolean protectionEligible;

    /**
     * All four fields are primitives, so no argument can be null.
     */
    public FeedbackResultDto(boolean accepted, boolean queued, long reportCount, boolean protectionEligible) {
        this.accepted = accepted;
        this.queued = queued;
        this.reportCount = reportCount;
        this.protectionEligible = protectionEligible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass().equals(FeedbackResultDto.class)) {
            // The same reference returns true; otherwise all four fields must match through
            // BillingHelper.areEqual.
            if (this != obj) {
                FeedbackResultDto feedbackResultDto = (FeedbackResultDto) obj;
                if (!BillingHelper.areEqual(this.accepted, feedbackResultDto.accepted) || !BillingHelper.areEqual(this.queued, feedbackResultDto.queued) || !BillingHelper.areEqual(this.reportCount, feedbackResultDto.reportCount) || !BillingHelper.areEqual(this.protectionEligible, feedbackResultDto.protectionEligible)) {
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
        // The seed is the class hash times 31 with accepted folded in; queued and reportCount
        // follow, and protectionEligible is added last with no further multiply, so field order
        // shapes the result.
        int mixBoolean = HashUtils.mixBoolean(this.accepted, FeedbackResultDto.class.hashCode() * 31, 31);
        return BillingHelper.hashOf(this.protectionEligible) + HashUtils.mixLong(this.reportCount, HashUtils.mixBoolean(this.queued, mixBoolean, 31), 31);
    }

    @Override
    public final String toString() {
        return "FeedbackResultDto(accepted=" + this.accepted + ", queued=" + this.queued + ", reportCount=" + this.reportCount + ", protectionEligible=" + this.protectionEligible + ")";
    }
}
