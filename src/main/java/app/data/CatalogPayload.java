/*
 * Holds one validated catalog, meaning its version, update time and four entity lists, and gives
 * it value equality over all six fields.
 */
package app.data;

import java.util.ArrayList;

import work.query.HashBuilder;

public final class CatalogPayload {
    public final String version;
    public final long updatedAt;
    public final ArrayList countries;
    public final ArrayList policies;
    public final ArrayList packs;
    public final ArrayList reportCategories;

    /**
     * The lists are stored as passed, not copied, so later changes a caller makes to them show
     * through this payload.
     */
    public CatalogPayload(String version, long updatedAt, ArrayList countries, ArrayList policies, ArrayList packs, ArrayList reportCategories) {
        this.version = version;
        this.updatedAt = updatedAt;
        this.countries = countries;
        this.policies = policies;
        this.packs = packs;
        this.reportCategories = reportCategories;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof CatalogPayload) {
            CatalogPayload that = (CatalogPayload) other;
            // version.equals needs a non-null version; the lists compare element by element
            // through ArrayList.equals.
            if (version.equals(that.version) && updatedAt == that.updatedAt && countries.equals(that.countries) && policies.equals(that.policies) && packs.equals(that.packs) && reportCategories.equals(that.reportCategories)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built only from the six fields that equals compares, so equal payloads hash equally;
        // adding a field means changing both methods.
        return reportCategories.hashCode() + (packs.hashCode() + (policies.hashCode() + (countries.hashCode() + HashBuilder.hashLong(updatedAt, version.hashCode() * 31, 31)) * 31) * 31) * 31;
    }

    @Override
    public String toString() {
        return "CatalogPayload(version=" + version + ", updatedAt=" + updatedAt +
               ", countries=" + countries + ", policies=" + policies +
               ", packs=" + packs + ", reportCategories=" + reportCategories + ")";
    }
}
