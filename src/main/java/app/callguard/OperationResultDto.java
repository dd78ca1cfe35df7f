/*
 * Reports the outcome of an operation as a success flag, an optional code string and an optional
 * count, with value-based equality, hashing and text form.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;

public final class OperationResultDto {
    public final boolean success;
    public final String code;
    /**
     * Boxed, so an operation can report no count at all, which differs from a count of zero.
     */
    public final Long count;

    public OperationResultDto(boolean success, String code, Long count) {
        this.success = success;
        this.code = code;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other.getClass().equals(OperationResultDto.class)) {
            if (this != other) {
                OperationResultDto that = (OperationResultDto) other;
                // success is boxed to be passed to areEqual, and the first field that differs
                // returns false.
                if (!BillingHelper.areEqual(this.success, that.success) || !BillingHelper.areEqual(this.code, that.code) || !BillingHelper.areEqual(this.count, that.count)) {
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
        int hash = OperationResultDto.class.hashCode() * 31;
        hash = HashUtils.mixBoolean(this.success, hash, 31);
        hash = HashUtils.mixString(this.code, hash, 31);
        // count is added last without a further multiply by 31.
        return BillingHelper.hashOf(this.count) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OperationResultDto(success=");
        builder.append(this.success);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Shortcut for a plain success: success is true and both code and count are null, which
     * toString shows as code=null, count=null.
     */
    public OperationResultDto() {
        this(true, null, null);
    }

}
