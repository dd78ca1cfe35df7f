/*
 * Holds one user rule for a number, with field-by-field equals, hashCode and toString.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import kotlin.jvm.internal.Intrinsics;

public final class UserRuleDto {
    public final String number;

    public final RuleType type;

    /**
     * Boxed Long, so null is allowed. A null value also reaches equals and hashCode, and toString
     * prints it as "null".
     */
    public final Long expiresAt;

    public final long createdAt;

    /**
     * Only number is null-checked, so type may be null.
     */
    public UserRuleDto(String number, RuleType type, Long expiresAt, long createdAt) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
        this.type = type;
        this.expiresAt = expiresAt;
        this.createdAt = createdAt;
    }

    public final boolean equals(Object obj) {
        if (obj == null || !obj.getClass().equals(UserRuleDto.class)) {
            return false;
        }
        if (this != obj) {
            UserRuleDto userRuleDto = (UserRuleDto) obj;
            if (!BillingHelper.areEqual(this.number, userRuleDto.number) || !BillingHelper.areEqual(this.type, userRuleDto.type) || !BillingHelper.areEqual(this.expiresAt, userRuleDto.expiresAt) || !BillingHelper.areEqual(this.createdAt, userRuleDto.createdAt)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Seeds with the class hashCode times 31 and mixes in number. It then adds type's hash and
     * multiplies by 31, adds expiresAt's hash and multiplies by 31, and finally adds createdAt's
     * hash.
     */
    public final int hashCode() {
        return BillingHelper.hashOf(this.createdAt) + (BillingHelper.hashOf(this.expiresAt) + ((BillingHelper.hashOf(this.type) + HashUtils.mixString(this.number, UserRuleDto.class.hashCode() * 31, 31)) * 31)) * 31;
    }

    public final String toString() {
        return "UserRuleDto(number=" + this.number + ", type=" + this.type + ", expiresAt=" + this.expiresAt + ", createdAt=" + this.createdAt + ')';
    }
}
