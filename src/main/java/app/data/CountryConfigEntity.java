/*
 * Immutable record of one country's configuration: its identifiers, display name, dialing prefix,
 * on/off switches for several features, a policy reference, ordering, a test flag, two timestamps
 * and a version string. The constructor rejects null for all seven String fields. equals, hashCode
 * and toString each walk the same seventeen fields in constructor order, so two instances are
 * equal exactly when every field matches. Strings are compared with Kotlin's Intrinsics.areEqual
 * and primitives with ==. Adding or removing a field means changing the constructor and all three
 * methods together, keeping that shared order.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class CountryConfigEntity {
    public final boolean communityReportsEnabled;
    public final long createdAt;
    public final boolean defaultRegion;
    public final String displayName;
    public final boolean enabled;
    public final String id;
    public final String iso2;
    public final String iso3;
    public final String callingCode;
    public final boolean isTest;
    public final boolean reputationPackEnabled;
    public final String riskPolicyId;
    public final boolean safeCallbackEnabled;
    public final int sortOrder;
    public final String version;
    public final boolean verifiedEntitiesEnabled;
    public final long updatedAt;

    public CountryConfigEntity(String id, String iso2, String iso3, String displayName, String callingCode, boolean enabled, int sortOrder, boolean defaultRegion, boolean reputationPackEnabled, boolean verifiedEntitiesEnabled, boolean communityReportsEnabled, boolean safeCallbackEnabled, String riskPolicyId, boolean isTest, long createdAt, long updatedAt, String version) {
        // Each getClass() call throws NullPointerException for a null argument before any field is
        // assigned, so a half-built instance is never returned; the primitive parameters need no
        // check.
        id.getClass();
        iso2.getClass();
        iso3.getClass();
        displayName.getClass();
        callingCode.getClass();
        riskPolicyId.getClass();
        version.getClass();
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
        this.riskPolicyId = riskPolicyId;
        this.isTest = isTest;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the cast.
        if (!(obj instanceof CountryConfigEntity)) {
            return false;
        }
        CountryConfigEntity other = (CountryConfigEntity) obj;
        // Stops at the first mismatch in constructor order; for example, two rows that differ only
        // in updatedAt, such as 100 versus 101, are not equal.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.iso2, other.iso2) && Intrinsics.areEqual(this.iso3, other.iso3) && Intrinsics.areEqual(this.displayName, other.displayName) && Intrinsics.areEqual(this.callingCode, other.callingCode) && this.enabled == other.enabled && this.sortOrder == other.sortOrder && this.defaultRegion == other.defaultRegion && this.reputationPackEnabled == other.reputationPackEnabled && this.verifiedEntitiesEnabled == other.verifiedEntitiesEnabled && this.communityReportsEnabled == other.communityReportsEnabled && this.safeCallbackEnabled == other.safeCallbackEnabled && Intrinsics.areEqual(this.riskPolicyId, other.riskPolicyId) && this.isTest == other.isTest && this.createdAt == other.createdAt && this.updatedAt == other.updatedAt && Intrinsics.areEqual(this.version, other.version);
    }

    @Override
    public final int hashCode() {
        // Starts from id's own hash times 31, then threads the running value through HashBuilder
        // once per field with multiplier 31, in the same order that equals checks them.
        int result = this.id.hashCode() * 31;
        result = HashBuilder.hashString(this.iso2, result, 31);
        result = HashBuilder.hashString(this.iso3, result, 31);
        result = HashBuilder.hashString(this.displayName, result, 31);
        result = HashBuilder.hashString(this.callingCode, result, 31);
        result = HashBuilder.hashBoolean(this.enabled, result, 31);
        result = HashBuilder.hashInt(this.sortOrder, result, 31);
        result = HashBuilder.hashBoolean(this.defaultRegion, result, 31);
        result = HashBuilder.hashBoolean(this.reputationPackEnabled, result, 31);
        result = HashBuilder.hashBoolean(this.verifiedEntitiesEnabled, result, 31);
        result = HashBuilder.hashBoolean(this.communityReportsEnabled, result, 31);
        result = HashBuilder.hashBoolean(this.safeCallbackEnabled, result, 31);
        result = HashBuilder.hashString(this.riskPolicyId, result, 31);
        result = HashBuilder.hashBoolean(this.isTest, result, 31);
        result = HashBuilder.hashLong(this.createdAt, result, 31);
        result = HashBuilder.hashLong(this.updatedAt, result, 31);
        // version is added last without a further multiply, so its raw hash is the final term.
        return this.version.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Builds name=value pairs for all seventeen fields in constructor order, with booleans and
        // numbers printed by concatenation, e.g. enabled=true, sortOrder=3.
        return "CountryConfigEntity(id=" + this.id + ", iso2=" + this.iso2 + ", iso3=" + this.iso3 + ", displayName=" + this.displayName + ", callingCode=" + this.callingCode + ", enabled=" + this.enabled + ", sortOrder=" + this.sortOrder + ", defaultRegion=" + this.defaultRegion + ", reputationPackEnabled=" + this.reputationPackEnabled + ", verifiedEntitiesEnabled=" + this.verifiedEntitiesEnabled + ", communityReportsEnabled=" + this.communityReportsEnabled + ", safeCallbackEnabled=" + this.safeCallbackEnabled + ", riskPolicyId=" + this.riskPolicyId + ", isTest=" + this.isTest + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", version=" + this.version + ")";
    }
}
