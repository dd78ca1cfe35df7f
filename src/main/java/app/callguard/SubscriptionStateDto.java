/*
 * Holds a subscription's state as 21 final fields and gives it value semantics. The fields are
 * five flags, a status, time values, provider and plan strings, renewal and founder details, and a
 * plan list. equals, hashCode and toString each walk the fields in declaration order. A field
 * added to the constructor therefore has to be added to all three to keep equal objects hashing
 * alike.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class SubscriptionStateDto {
    /**
     * The five flags are stored as given. Nothing in this class ties one flag's value to
     * another's.
     */
    public final boolean active;

    public final boolean paid;

    public final boolean trial;

    public final boolean grace;

    public final boolean managed;

    /**
     * May be null, as the constructor does not check it.
     */
    public final SubscriptionStatus state;

    /**
     * These time longs, and canceledAt below, carry no range or order check in this class.
     */
    public final long activeUntil;

    public final long currentPeriodStart;

    public final long currentPeriodEnd;

    public final long gracePeriodEnd;

    public final long verifiedAt;

    public final long lastCheckedAt;

    /**
     * provider, billingChannel and planCode are the only fields the constructor requires to be
     * non-null.
     */
    public final String provider;

    public final String billingChannel;

    public final boolean autoRenewEnabled;

    public final boolean cancelAtPeriodEnd;

    public final long canceledAt;

    public final String planCode;

    public final boolean founderEligible;

    /**
     * A plain long with no bound check, so any value, negative included, is stored as given.
     */
    public final long founderSpotsRemaining;

    /**
     * Raw List with no element type. The constructor stores the given reference, and null is
     * allowed.
     */
    public final List plans;

    /**
     * Checks the three String parameters first, so a failed check throws before any field is
     * assigned.
     */
    public SubscriptionStateDto(boolean active, boolean paid, boolean trial, boolean grace, boolean managed, SubscriptionStatus state, long activeUntil, long currentPeriodStart, long currentPeriodEnd, long gracePeriodEnd, long verifiedAt, long lastCheckedAt, String provider, String billingChannel, boolean autoRenewEnabled, boolean cancelAtPeriodEnd, long canceledAt, String planCode, boolean founderEligible, long founderSpotsRemaining, List plans) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(billingChannel, "billingChannel");
        Intrinsics.checkNotNullParameter(planCode, "planCode");
        this.active = active;
        this.paid = paid;
        this.trial = trial;
        this.grace = grace;
        this.managed = managed;
        this.state = state;
        this.activeUntil = activeUntil;
        this.currentPeriodStart = currentPeriodStart;
        this.currentPeriodEnd = currentPeriodEnd;
        this.gracePeriodEnd = gracePeriodEnd;
        this.verifiedAt = verifiedAt;
        this.lastCheckedAt = lastCheckedAt;
        this.provider = provider;
        this.billingChannel = billingChannel;
        this.autoRenewEnabled = autoRenewEnabled;
        this.cancelAtPeriodEnd = cancelAtPeriodEnd;
        this.canceledAt = canceledAt;
        this.planCode = planCode;
        this.founderEligible = founderEligible;
        this.founderSpotsRemaining = founderSpotsRemaining;
        this.plans = plans;
    }

    /**
     * Rejects null and any other class, and treats the same instance as equal. Otherwise it
     * compares all 21 fields through BillingHelper.areEqual, stopping at the first difference.
     */
    public final boolean equals(Object obj) {
        if (obj == null || !obj.getClass().equals(SubscriptionStateDto.class)) {
            return false;
        }
        if (this != obj) {
            SubscriptionStateDto subscriptionStateDto = (SubscriptionStateDto) obj;
            if (!BillingHelper.areEqual(this.active, subscriptionStateDto.active) || !BillingHelper.areEqual(this.paid, subscriptionStateDto.paid) || !BillingHelper.areEqual(this.trial, subscriptionStateDto.trial) || !BillingHelper.areEqual(this.grace, subscriptionStateDto.grace) || !BillingHelper.areEqual(this.managed, subscriptionStateDto.managed) || !BillingHelper.areEqual(this.state, subscriptionStateDto.state) || !BillingHelper.areEqual(this.activeUntil, subscriptionStateDto.activeUntil) || !BillingHelper.areEqual(this.currentPeriodStart, subscriptionStateDto.currentPeriodStart) || !BillingHelper.areEqual(this.currentPeriodEnd, subscriptionStateDto.currentPeriodEnd) || !BillingHelper.areEqual(this.gracePeriodEnd, subscriptionStateDto.gracePeriodEnd) || !BillingHelper.areEqual(this.verifiedAt, subscriptionStateDto.verifiedAt) || !BillingHelper.areEqual(this.lastCheckedAt, subscriptionStateDto.lastCheckedAt) || !BillingHelper.areEqual(this.provider, subscriptionStateDto.provider) || !BillingHelper.areEqual(this.billingChannel, subscriptionStateDto.billingChannel) || !BillingHelper.areEqual(this.autoRenewEnabled, subscriptionStateDto.autoRenewEnabled) || !BillingHelper.areEqual(this.cancelAtPeriodEnd, subscriptionStateDto.cancelAtPeriodEnd) || !BillingHelper.areEqual(this.canceledAt, subscriptionStateDto.canceledAt) || !BillingHelper.areEqual(this.planCode, subscriptionStateDto.planCode) || !BillingHelper.areEqual(this.founderEligible, subscriptionStateDto.founderEligible) || !BillingHelper.areEqual(this.founderSpotsRemaining, subscriptionStateDto.founderSpotsRemaining) || !BillingHelper.areEqual(this.plans, subscriptionStateDto.plans)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from the class hashCode times 31 and folds fields from active outward. The five flags
     * go through mixBoolean, then state's hash is added and the total multiplied by 31. Each long,
     * string and flag from activeUntil to founderSpotsRemaining is then mixed in turn, and plans'
     * hash is added last.
     */
    public final int hashCode() {
        return BillingHelper.hashOf(this.plans) + HashUtils.mixLong(this.founderSpotsRemaining, HashUtils.mixBoolean(this.founderEligible, HashUtils.mixString(this.planCode, HashUtils.mixLong(this.canceledAt, HashUtils.mixBoolean(this.cancelAtPeriodEnd, HashUtils.mixBoolean(this.autoRenewEnabled, HashUtils.mixString(this.billingChannel, HashUtils.mixString(this.provider, HashUtils.mixLong(this.lastCheckedAt, HashUtils.mixLong(this.verifiedAt, HashUtils.mixLong(this.gracePeriodEnd, HashUtils.mixLong(this.currentPeriodEnd, HashUtils.mixLong(this.currentPeriodStart, HashUtils.mixLong(this.activeUntil, (BillingHelper.hashOf(this.state) + HashUtils.mixBoolean(this.managed, HashUtils.mixBoolean(this.grace, HashUtils.mixBoolean(this.trial, HashUtils.mixBoolean(this.paid, HashUtils.mixBoolean(this.active, SubscriptionStateDto.class.hashCode() * 31, 31), 31), 31), 31), 31)) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Prints every field as name=value in declaration order inside "SubscriptionStateDto(" and
     * ")". Some label-and-value pairs are passed through the HashBuilder helpers.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SubscriptionStateDto(active=");
        stringBuilder.append(this.active);
        stringBuilder.append(", paid=");
        stringBuilder.append(this.paid);
        stringBuilder.append(", trial=");
        stringBuilder.append(this.trial);
        stringBuilder.append(", grace=");
        stringBuilder.append(this.grace);
        stringBuilder.append(", managed=");
        stringBuilder.append(this.managed);
        stringBuilder.append(", state=");
        stringBuilder.append(this.state);
        stringBuilder.append(", activeUntil=");
        stringBuilder.append(this.activeUntil);
        HashBuilder.appendLong(stringBuilder, ", currentPeriodStart=", this.currentPeriodStart, ", currentPeriodEnd=");
        stringBuilder.append(this.currentPeriodEnd);
        HashBuilder.appendLong(stringBuilder, ", gracePeriodEnd=", this.gracePeriodEnd, ", verifiedAt=");
        stringBuilder.append(this.verifiedAt);
        HashBuilder.appendLong(stringBuilder, ", lastCheckedAt=", this.lastCheckedAt, ", provider=");
        HashBuilder.appendStrings(stringBuilder, this.provider, ", billingChannel=", this.billingChannel, ", autoRenewEnabled=");
        stringBuilder.append(this.autoRenewEnabled);
        stringBuilder.append(", cancelAtPeriodEnd=");
        stringBuilder.append(this.cancelAtPeriodEnd);
        stringBuilder.append(", canceledAt=");
        stringBuilder.append(this.canceledAt);
        stringBuilder.append(", planCode=");
        stringBuilder.append(this.planCode);
        stringBuilder.append(", founderEligible=");
        stringBuilder.append(this.founderEligible);
        stringBuilder.append(", founderSpotsRemaining=");
        stringBuilder.append(this.founderSpotsRemaining);
        stringBuilder.append(", plans=");
        stringBuilder.append(this.plans);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
