/*
 * Immutable catalog value holding a version string, the selected country id, and lists of
 * countries and report categories, with equals, hashCode and toString built over those four
 * fields.
 */
package app.callguard;

import java.util.List;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class CatalogDto {
    public final List countries;
    public final List reportCategories;
    public final String selectedCountryId;
    public final String version;

    /**
     * Stores its arguments as given, with no null check on any of them.
     */
    public CatalogDto(String version, String selectedCountryId, List countries, List reportCategories) {
        this.version = version;
        this.selectedCountryId = selectedCountryId;
        this.countries = countries;
        this.reportCategories = reportCategories;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality requires the exact same runtime class, so an instance of a subclass never
        // equals a CatalogDto.
        if (obj == null || !obj.getClass().equals(CatalogDto.class)) {
            return false;
        }
        if (this != obj) {
            CatalogDto catalogDto = (CatalogDto) obj;
            if (!BillingHelper.areEqual(this.version, catalogDto.version) || !BillingHelper.areEqual(this.selectedCountryId, catalogDto.selectedCountryId) || !BillingHelper.areEqual(this.countries, catalogDto.countries) || !BillingHelper.areEqual(this.reportCategories, catalogDto.reportCategories)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The seed is the class's own hash times 31. version, selectedCountryId, countries and
        // reportCategories are then folded in that order, each step using the multiplier 31.
        int hashCode = CatalogDto.class.hashCode() * 31;
        int mixString = HashUtils.mixString(this.version, hashCode, 31);
        int mixString2 = HashUtils.mixString(this.selectedCountryId, mixString, 31);
        return BillingHelper.hashOf(this.reportCategories) + ((BillingHelper.hashOf(this.countries) + mixString2) * 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form CatalogDto(version=..., selectedCountryId=..., countries=...,
        // reportCategories=...), with the lists printed through their own toString.
        StringBuilder builder = HashBuilder.builderOf("CatalogDto(version=", this.version, ", selectedCountryId=", this.selectedCountryId, ", countries=");
        builder.append(this.countries);
        builder.append(", reportCategories=");
        builder.append(this.reportCategories);
        builder.append(")");
        return builder.toString();
    }
}
