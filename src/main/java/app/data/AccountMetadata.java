/*
 * Immutable value holding one account's metadata row: two identifiers, an optional selected
 * country, a state string and an update time. equals, hashCode and toString all walk the fields in
 * the order id, userId, selectedCountryId, state, updatedAt. This differs from the constructor,
 * where updatedAt comes first.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class AccountMetadata {
    public final String id;
    public final String selectedCountryId;
    public final String state;
    public final long updatedAt;
    public final String userId;

    /**
     * Calling getClass on id, userId and state throws NullPointerException for a null argument;
     * selectedCountryId is not checked and may be null.
     */
    public AccountMetadata(long updatedAt, String id, String userId, String selectedCountryId, String state) {
        id.getClass();
        userId.getClass();
        state.getClass();
        this.id = id;
        this.userId = userId;
        this.selectedCountryId = selectedCountryId;
        this.state = state;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountMetadata)) {
            return false;
        }
        AccountMetadata accountEntity = (AccountMetadata) other;
        if (!Intrinsics.areEqual(this.id, accountEntity.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, accountEntity.userId)) {
            return false;
        }
        // Intrinsics.areEqual treats two null country ids as equal, and a null never equals a
        // non-null one.
        if (!Intrinsics.areEqual(this.selectedCountryId, accountEntity.selectedCountryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, accountEntity.state)) {
            return false;
        }
        return this.updatedAt == accountEntity.updatedAt;
    }

    @Override
    public int hashCode() {
        int hash = HashBuilder.hashString(this.userId, this.id.hashCode() * 31, 31);
        // A null country contributes 0 to the hash; updatedAt's Long.hashCode is added last,
        // outside the multiplier chain.
        String country = this.selectedCountryId;
        return Long.hashCode(this.updatedAt) + HashBuilder.hashString(this.state, (hash + (country == null ? 0 : country.hashCode())) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = HashBuilder.newBuilder("AccountMetadata(id=", this.id, ", userId=", this.userId, ", selectedCountryId=");
        HashBuilder.appendStrings(builder, this.selectedCountryId, ", state=", this.state, ", updatedAt=");
        return builder.append(this.updatedAt).append(")").toString();
    }
}
