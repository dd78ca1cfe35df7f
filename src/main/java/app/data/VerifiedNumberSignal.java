/*
 * Immutable verified-number record with data-class members. The constructor rejects null strings,
 * equals compares every field, hashCode folds the same fields, and toString names each one.
 * EntityInsertAdapter kind 6 writes it to verified_number_signals.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/**
 * Identified by a number hash rather than the number itself. All five fields count toward
 * equality.
 */
public final class VerifiedNumberSignal {
    public final String category;
    public final String countryId;
    public final String name;
    public final String numberHash;
    public final long updatedAt;

    /**
     * updatedAt comes first in the argument list but fourth in the field, equals and toString
     * order.
     */
    public VerifiedNumberSignal(long updatedAt, String numberHash, String name, String category, String countryId) {
        // A null string throws NullPointerException. updatedAt is not checked.
        numberHash.getClass();
        name.getClass();
        category.getClass();
        countryId.getClass();
        // A null argument fails before any field is set.
        this.numberHash = numberHash;
        this.name = name;
        this.category = category;
        this.updatedAt = updatedAt;
        this.countryId = countryId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a
        // NullPointerException.
        if (!(obj instanceof VerifiedNumberSignal)) {
            return false;
        }
        VerifiedNumberSignal other = (VerifiedNumberSignal) obj;
        // areEqual compares the strings by value, and updatedAt, a primitive long, is compared
        // with ==.
        return Intrinsics.areEqual(this.numberHash, other.numberHash) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.category, other.category) && this.updatedAt == other.updatedAt && Intrinsics.areEqual(this.countryId, other.countryId);
    }

    @Override
    public final int hashCode() {
        // Hashing follows equals order and ends with countryId added without a multiplier.
        int result = this.numberHash.hashCode() * 31;
        // Equal objects feed the same five inputs here, so they hash alike, as equals requires.
        result = HashBuilder.hashString(this.name, result, 31);
        result = HashBuilder.hashString(this.category, result, 31);
        result = HashBuilder.hashLong(this.updatedAt, result, 31);
        return this.countryId.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "VerifiedNumberSignal(numberHash=" + this.numberHash + ", name=" + this.name + ", category=" + this.category + ", updatedAt=" + this.updatedAt + ", countryId=" + this.countryId + ")";
    }
}
