/*
 * Holds a number, a type string, an optional expiresAt and createdAt, with field-wise equals,
 * hashCode and toString.
 */
package app.data;

import work.query.HashBuilder;

public final class UserRule {
    public final String number;

    public final String type;

    /**
     * Boxed so it can be null; hashCode counts null as 0 and toString prints null.
     */
    public final Long expiresAt;

    public final long createdAt;

    public UserRule(
        String number,
        String type,
        Long expiresAt,
        long createdAt
    ) {
        this.number = number;
        this.type = type;
        this.expiresAt = expiresAt;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserRule)) return false;

        UserRule that = (UserRule) other;

        if (!d3.h_2.a(number, that.number)) return false;
        if (!d3.h_2.a(type, that.type)) return false;
        if (!d3.h_2.a(expiresAt, that.expiresAt)) return false;
        return createdAt == that.createdAt;
    }

    @Override
    public int hashCode() {
        // number must be non-null here; the expiresAt step adds its hash and then multiplies by
        // 31, and createdAt is added last, so two rules that differ only in createdAt 0 versus 1
        // hash one apart.
        int result = number.hashCode() * 31;
        result = HashBuilder.hashString(type, result, 31);
        result = (result + (expiresAt == null ? 0 : expiresAt.hashCode())) * 31;
        return Long.hashCode(createdAt) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = HashBuilder.startToString("UserRule(number=", number, ", type=", type, ", expiresAt=");
        sb.append(expiresAt);
        sb.append(", createdAt=");
        sb.append(createdAt);
        sb.append(")");
        return sb.toString();
    }
}
