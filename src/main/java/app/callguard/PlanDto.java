/*
 * Immutable price plan holding a code, a display name, a long amount, a currency and a formatted
 * price string. It provides equals, hashCode and toString over those five fields.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class PlanDto {
    public final String code;
    public final String currency;
    public final String displayName;
    public final String formattedPrice;
    /**
     * Stored independently of formattedPrice; neither value is derived from the other here.
     */
    public final long unitAmountMinor;

    /**
     * The long amount is the first parameter, while equals, hashCode and toString place it after
     * displayName, so positional callers must mind the order.
     */
    public PlanDto(long unitAmountMinor, String code, String displayName, String currency, String formattedPrice) {
        // code, displayName and currency are null-checked through getClass(). formattedPrice is
        // not checked and may be null.
        code.getClass();
        displayName.getClass();
        currency.getClass();
        this.code = code;
        this.displayName = displayName;
        this.unitAmountMinor = unitAmountMinor;
        this.currency = currency;
        this.formattedPrice = formattedPrice;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires an exact class match; comparing an object with itself skips the field checks.
        if (obj == null || !obj.getClass().equals(PlanDto.class)) {
            return false;
        }
        if (this != obj) {
            PlanDto planDto = (PlanDto) obj;
            // All five fields must match, compared in the order code, displayName,
            // unitAmountMinor, currency, formattedPrice.
            if (!BillingHelper.areEqual(this.code, planDto.code) || !BillingHelper.areEqual(this.displayName, planDto.displayName) || !BillingHelper.areEqual(this.unitAmountMinor, planDto.unitAmountMinor) || !BillingHelper.areEqual(this.currency, planDto.currency) || !BillingHelper.areEqual(this.formattedPrice, planDto.formattedPrice)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is the class hash times 31, and the fields are mixed in the same order equals
        // uses. formattedPrice is hashed and added last.
        int hashCode = PlanDto.class.hashCode() * 31;
        int mixString = HashUtils.mixString(this.code, hashCode, 31);
        int mixString2 = HashUtils.mixString(this.displayName, mixString, 31);
        int mixLong = HashUtils.mixLong(this.unitAmountMinor, mixString2, 31);
        int mixString3 = HashUtils.mixString(this.currency, mixLong, 31);
        return BillingHelper.hashOf(this.formattedPrice) + mixString3;
    }

    @Override
    public final String toString() {
        // Produces text of the form PlanDto(code=..., displayName=..., unitAmountMinor=...,
        // currency=..., formattedPrice=...).
        StringBuilder builder = HashBuilder.builderOf("PlanDto(code=", this.code, ", displayName=", this.displayName, ", unitAmountMinor=");
        builder.append(this.unitAmountMinor);
        builder.append(", currency=");
        builder.append(this.currency);
        builder.append(", formattedPrice=");
        builder.append(this.formattedPrice);
        builder.append(")");
        return builder.toString();
    }
}
