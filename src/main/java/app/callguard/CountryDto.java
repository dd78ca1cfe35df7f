/*
 * Immutable country record that holds identifiers (id and two ISO codes), a display name and
 * calling code, an enabled flag and sort order, and a set of boolean feature toggles. It provides
 * equals, hashCode and toString over all thirteen fields.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class CountryDto {
    public final String callingCode;
    public final boolean communityReportsEnabled;
    public final boolean defaultRegion;
    public final String displayName;
    public final boolean enabled;
    public final String id;
    public final String iso2;
    public final String iso3;
    public final boolean isTest;
    public final boolean reputationPackEnabled;
    public final boolean safeCallbackEnabled;
    public final long sortOrder;
    public final boolean verifiedEntitiesEnabled;

    /**
     * The parameter order matches the field order used by equals, hashCode and toString, so adding
     * a field means updating all four places in that order.
     */
    public CountryDto(String id, String iso2, String iso3, String displayName, String callingCode, boolean enabled, long sortOrder, boolean defaultRegion, boolean reputationPackEnabled, boolean verifiedEntitiesEnabled, boolean communityReportsEnabled, boolean safeCallbackEnabled, boolean isTest) {
        // Calling getClass() on each string argument throws NullPointerException for null. After
        // construction, id, iso2, iso3, displayName and callingCode are therefore never null; the
        // boolean and long arguments are primitives.
        id.getClass();
        iso2.getClass();
        iso3.getClass();
        displayName.getClass();
        callingCode.getClass();
        this.id = id;
        this.iso2 = iso2;
        this.iso3 = iso3;
        this.displayName = displayName;
        this.callingCode = callingCode;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
        this.defaultRegion = defaultRegion;
        this.reputationPackEnabled = reputationPackEnabled;
        this.verifiedEntitiesEnabled = verifiedEntitiesEnabled;
        this.communityReportsEnabled = communityReportsEnabled;
        this.safeCallbackEnabled = safeCallbackEnabled;
        this.isTest = isTest;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires an exact class match; comparing an object with itself skips the field checks.
        if (obj == null || !obj.getClass().equals(CountryDto.class)) {
            return false;
        }
        if (this != obj) {
            CountryDto countryDto = (CountryDto) obj;
            // All thirteen fields must match. The primitives are boxed so that the same areEqual
            // helper compares them as it does the strings, and the chain stops at the first
            // mismatch.
            if (!BillingHelper.areEqual(this.id, countryDto.id) || !BillingHelper.areEqual(this.iso2, countryDto.iso2) || !BillingHelper.areEqual(this.iso3, countryDto.iso3) || !BillingHelper.areEqual(this.displayName, countryDto.displayName) || !BillingHelper.areEqual(this.callingCode, countryDto.callingCode) || !BillingHelper.areEqual(Boolean.valueOf(this.enabled), Boolean.valueOf(countryDto.enabled)) || !BillingHelper.areEqual(Long.valueOf(this.sortOrder), Long.valueOf(countryDto.sortOrder)) || !BillingHelper.areEqual(Boolean.valueOf(this.defaultRegion), Boolean.valueOf(countryDto.defaultRegion)) || !BillingHelper.areEqual(Boolean.valueOf(this.reputationPackEnabled), Boolean.valueOf(countryDto.reputationPackEnabled)) || !BillingHelper.areEqual(Boolean.valueOf(this.verifiedEntitiesEnabled), Boolean.valueOf(countryDto.verifiedEntitiesEnabled)) || !BillingHelper.areEqual(Boolean.valueOf(this.communityReportsEnabled), Boolean.valueOf(countryDto.communityReportsEnabled)) || !BillingHelper.areEqual(Boolean.valueOf(this.safeCallbackEnabled), Boolean.valueOf(countryDto.safeCallbackEnabled)) || !BillingHelper.areEqual(Boolean.valueOf(this.isTest), Boolean.valueOf(countryDto.isTest))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is the class hash times 31. Each field is then mixed into the running value
        // with multiplier 31 in constructor order, using the helper that matches its type.
        int hashCode = CountryDto.class.hashCode() * 31;
        int mixString = HashUtils.mixString(this.id, hashCode, 31);
        int mixString2 = HashUtils.mixString(this.iso2, mixString, 31);
        int mixString3 = HashUtils.mixString(this.iso3, mixString2, 31);
        int mixString4 = HashUtils.mixString(this.displayName, mixString3, 31);
        int mixString5 = HashUtils.mixString(this.callingCode, mixString4, 31);
        int mixBoolean = HashUtils.mixBoolean(this.enabled, mixString5, 31);
        int mixLong = HashUtils.mixLong(this.sortOrder, mixBoolean, 31);
        int mixBoolean2 = HashUtils.mixBoolean(this.defaultRegion, mixLong, 31);
        int mixBoolean3 = HashUtils.mixBoolean(this.reputationPackEnabled, mixBoolean2, 31);
        int mixBoolean4 = HashUtils.mixBoolean(this.verifiedEntitiesEnabled, mixBoolean3, 31);
        int mixBoolean5 = HashUtils.mixBoolean(this.communityReportsEnabled, mixBoolean4, 31);
        int mixBoolean6 = HashUtils.mixBoolean(this.safeCallbackEnabled, mixBoolean5, 31);
        // isTest, the last field, is hashed on its own and added to the running value.
        return BillingHelper.hashOf(Boolean.valueOf(this.isTest)) + mixBoolean6;
    }

    @Override
    public final String toString() {
        // Lists every field in constructor order, in the form CountryDto(id=..., iso2=..., ...,
        // isTest=...).
        StringBuilder builder = HashBuilder.builderOf("CountryDto(id=", this.id, ", iso2=", this.iso2, ", iso3=");
        HashBuilder.appendFields(builder, this.iso3, ", displayName=", this.displayName, ", callingCode=");
        builder.append(this.callingCode);
        builder.append(", enabled=");
        builder.append(this.enabled);
        builder.append(", sortOrder=");
        builder.append(this.sortOrder);
        builder.append(", defaultRegion=");
        builder.append(this.defaultRegion);
        builder.append(", reputationPackEnabled=");
        builder.append(this.reputationPackEnabled);
        builder.append(", verifiedEntitiesEnabled=");
        builder.append(this.verifiedEntitiesEnabled);
        builder.append(", communityReportsEnabled=");
        builder.append(this.communityReportsEnabled);
        builder.append(", safeCallbackEnabled=");
        builder.append(this.safeCallbackEnabled);
        builder.append(", isTest=");
        builder.append(this.isTest);
        builder.append(")");
        return builder.toString();
    }
}
