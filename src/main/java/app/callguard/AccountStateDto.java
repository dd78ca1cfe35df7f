/*
 * Immutable value holder for an account's link flag, user and country ids, recovery-code data and
 * an email hint, with field-by-field equality, hashing and a debug string. Equality needs the
 * exact same class and all six fields matching.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;

public final class AccountStateDto {
    public final boolean linked;
    public final String userId;
    public final String selectedCountryId;
    public final boolean recoveryStored;
    /**
     * Printed verbatim by toString, so any logged instance carries this code in plain text.
     */
    public final String recoveryCode;
    public final String emailHint;

    /**
     * No argument is checked, so every String field may hold null.
     */
    public AccountStateDto(boolean linked, String userId, String selectedCountryId, boolean recoveryStored, String recoveryCode, String emailHint) {
        this.linked = linked;
        this.userId = userId;
        this.selectedCountryId = selectedCountryId;
        this.recoveryStored = recoveryStored;
        this.recoveryCode = recoveryCode;
        this.emailHint = emailHint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass().equals(AccountStateDto.class)) {
            // The same reference returns true at once; otherwise each field pair goes through
            // BillingHelper.areEqual and the first mismatch returns false.
            if (this != obj) {
                AccountStateDto accountStateDto = (AccountStateDto) obj;
                if (!BillingHelper.areEqual(this.linked, accountStateDto.linked) || !BillingHelper.areEqual(this.userId, accountStateDto.userId) || !BillingHelper.areEqual(this.selectedCountryId, accountStateDto.selectedCountryId) || !BillingHelper.areEqual(this.recoveryStored, accountStateDto.recoveryStored) || !BillingHelper.areEqual(this.recoveryCode, accountStateDto.recoveryCode) || !BillingHelper.areEqual(this.emailHint, accountStateDto.emailHint)) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order onto the class hash times 31, passing 31 as the
        // multiplier at each step, and adds emailHint last through BillingHelper.hashOf;
        // reordering this chain changes every hash.
        return BillingHelper.hashOf(this.emailHint) + HashUtils.mixString(this.recoveryCode, HashUtils.mixBoolean(this.recoveryStored, HashUtils.mixString(this.selectedCountryId, HashUtils.mixString(this.userId, HashUtils.mixBoolean(this.linked, AccountStateDto.class.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "AccountStateDto(linked=" + this.linked + ", userId=" + this.userId + ", selectedCountryId=" + this.selectedCountryId + ", recoveryStored=" + this.recoveryStored + ", recoveryCode=" + this.recoveryCode + ", emailHint=" + this.emailHint + ")";
    }
}
