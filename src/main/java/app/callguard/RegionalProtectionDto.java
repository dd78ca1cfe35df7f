/*
 * Immutable regional protection setting holding a coverage scope, a country id, a list of areas
 * and a call verdict, with equals, hashCode and toString. NativeActionHandler loads it through the
 * repository and hands it back there to be saved.
 */
package app.callguard;

import java.util.List;

import app.data.HashUtils;
import app.tasks.BillingHelper;

public final class RegionalProtectionDto {
    public final CallVerdict action;
    public final List areas;
    public final String countryId;
    public final CoverageLevel scope;

    public RegionalProtectionDto(CoverageLevel scope, String countryId, List areas, CallVerdict action) {
        // Only scope is null-checked. countryId, areas and action are stored as given and may be
        // null.
        scope.getClass();
        this.scope = scope;
        this.countryId = countryId;
        this.areas = areas;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires an exact class match; comparing an object with itself skips the field checks.
        if (obj == null || !obj.getClass().equals(RegionalProtectionDto.class)) {
            return false;
        }
        if (this != obj) {
            RegionalProtectionDto regionalProtectionDto = (RegionalProtectionDto) obj;
            if (!BillingHelper.areEqual(this.scope, regionalProtectionDto.scope) || !BillingHelper.areEqual(this.countryId, regionalProtectionDto.countryId) || !BillingHelper.areEqual(this.areas, regionalProtectionDto.areas) || !BillingHelper.areEqual(this.action, regionalProtectionDto.action)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from the class hash times 31, the scope and areas hashes are each added and
        // multiplied by 31, countryId goes through mixString, and the action hash is added last.
        int hashCode = RegionalProtectionDto.class.hashCode() * 31;
        int hashOf = (BillingHelper.hashOf(this.scope) + hashCode) * 31;
        int mixString = HashUtils.mixString(this.countryId, hashOf, 31);
        int hashOf2 = (BillingHelper.hashOf(this.areas) + mixString) * 31;
        return BillingHelper.hashOf(this.action) + hashOf2;
    }

    @Override
    public final String toString() {
        // Uses plain string concatenation, so null fields print as "null".
        return "RegionalProtectionDto(scope=" + this.scope + ", countryId=" + this.countryId + ", areas=" + this.areas + ", action=" + this.action + ")";
    }
}
