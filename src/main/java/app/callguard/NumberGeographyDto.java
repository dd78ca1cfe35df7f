/*
 * Holds a phone number's country code, country name and region as one immutable value, with
 * value-based equality, hashing and a readable text form. equals and hashCode read the same three
 * fields, so instances that compare equal also hash alike.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;

public final class NumberGeographyDto {
    public final String countryIso;
    public final String countryName;
    public final String region;

    public NumberGeographyDto(String countryIso, String countryName, String region) {
        this.countryIso = countryIso;
        this.countryName = countryName;
        this.region = region;
    }

    @Override
    public final boolean equals(Object other) {
        // Only an exact NumberGeographyDto matches; null or any other class gives false before any
        // field is read.
        if (other != null && other.getClass().equals(NumberGeographyDto.class)) {
            // The same instance skips the field checks and falls through to true.
            if (this != other) {
                NumberGeographyDto that = (NumberGeographyDto) other;
                if (!BillingHelper.areEqual(this.countryIso, that.countryIso)
                    || !BillingHelper.areEqual(this.countryName, that.countryName)
                    || !BillingHelper.areEqual(this.region, that.region)) {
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
        int hash = NumberGeographyDto.class.hashCode() * 31;
        hash = HashUtils.mixString(this.countryIso, hash, 31);
        hash = HashUtils.mixString(this.countryName, hash, 31);
        // region is added last without a final multiply by 31, so adding a field after region
        // means reworking this step.
        return BillingHelper.hashOf(this.region) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("NumberGeographyDto(countryIso=");
        builder.append(this.countryIso);
        builder.append(", countryName=");
        builder.append(this.countryName);
        builder.append(", region=");
        builder.append(this.region);
        builder.append(')');
        return builder.toString();
    }
}
