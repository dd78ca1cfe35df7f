/*
 * Immutable record of ten public final fields with value semantics. The constructor stores its
 * arguments, and equals, hashCode and toString all cover the same ten fields, so two instances
 * built from equal arguments compare equal, hash alike and print the same.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class PendingFeedback {
    public final String category;
    public final boolean positive;
    public final String status;
    public final long createdAt;
    public final int attempts;
    public final String lastError;
    public final String operation;
    public final String number;
    public final String countryId;
    public final String id;

    /**
     * Six String parameters are null-checked by calling getClass(), which throws
     * NullPointerException before any field is set. lastError is the only reference parameter left
     * unchecked and may be null. Callers must pass arguments in this parameter order, which
     * differs from the field declaration order above.
     */
    public PendingFeedback(String id, String number, String category, boolean positive, String status, long createdAt, int attempts, String lastError, String countryId, String operation) {
        id.getClass();
        number.getClass();
        category.getClass();
        status.getClass();
        countryId.getClass();
        operation.getClass();
        this.id = id;
        this.number = number;
        this.category = category;
        this.positive = positive;
        this.status = status;
        this.createdAt = createdAt;
        this.attempts = attempts;
        this.lastError = lastError;
        this.countryId = countryId;
        this.operation = operation;
    }

    /**
     * Compares all ten fields and returns false at the first difference. Primitive fields use ==,
     * and reference fields use Intrinsics.areEqual.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingFeedback)) {
            return false;
        }
        PendingFeedback other = (PendingFeedback) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.number, other.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, other.category)) {
            return false;
        }
        if (this.positive != other.positive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (this.createdAt != other.createdAt) {
            return false;
        }
        if (this.attempts != other.attempts) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two records that both lack a lastError
        // still match.
        if (!Intrinsics.areEqual(this.lastError, other.lastError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryId, other.countryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operation, other.operation)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This is a 31-multiplier fold over the fields in constructor order, so equal records hash
        // alike. A null lastError contributes 0. Boolean.hashCode adds 1231 for true or 1237 for
        // false, so flipping positive alone shifts the hash.
        int hash = 31;
        int result = this.id.hashCode();
        int result2 = ((result * hash) + this.number.hashCode()) * hash;
        result2 = (result2 + this.category.hashCode()) * hash;
        result2 = hash * (result2 + Boolean.hashCode(this.positive));
        int result3 = (((((result2 + this.status.hashCode()) * hash) + Long.hashCode(this.createdAt)) * hash) + this.attempts) * hash;
        String lastError = this.lastError;
        return ((((result3 + (lastError == null ? 0 : lastError.hashCode())) * hash) + this.countryId.hashCode()) * hash) + this.operation.hashCode();
    }

    public final String toString() {
        return "PendingFeedback(id=" + this.id + ", number=" + this.number + ", category=" + this.category + ", positive=" + this.positive + ", status=" + this.status + ", createdAt=" + this.createdAt + ", attempts=" + this.attempts + ", lastError=" + this.lastError + ", countryId=" + this.countryId + ", operation=" + this.operation + ")";
    }
}
