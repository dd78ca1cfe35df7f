/*
 * Immutable report of a history cleanup run: rows deleted, counts before and after, an optional
 * cutoff and a completion time, with value equality, hashing and a debug string.
 */
package app.callguard;

import app.data.HashUtils;
import app.tasks.BillingHelper;
import work.query.HashBuilder;

public final class HistoryCleanupResultDto {
    public final long deleted;
    public final long beforeCount;
    public final long afterCount;
    /**
     * Boxed, so unlike the other fields it can be null, and toString then prints null for it.
     */
    public final Long cutoff;
    public final long completedAt;

    /**
     * None of the counts is checked, so deleted is not forced to equal beforeCount minus
     * afterCount.
     */
    public HistoryCleanupResultDto(long deleted, long beforeCount, long afterCount, Long cutoff, long completedAt) {
        this.deleted = deleted;
        this.beforeCount = beforeCount;
        this.afterCount = afterCount;
        this.cutoff = cutoff;
        this.completedAt = completedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass().equals(HistoryCleanupResultDto.class)) {
            if (this != obj) {
                HistoryCleanupResultDto historyCleanupResultDto = (HistoryCleanupResultDto) obj;
                if (!BillingHelper.areEqual(this.deleted, historyCleanupResultDto.deleted) || !BillingHelper.areEqual(this.beforeCount, historyCleanupResultDto.beforeCount) || !BillingHelper.areEqual(this.afterCount, historyCleanupResultDto.afterCount) || !BillingHelper.areEqual(this.cutoff, historyCleanupResultDto.cutoff) || !BillingHelper.areEqual(this.completedAt, historyCleanupResultDto.completedAt)) {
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
        // Folds deleted, beforeCount and afterCount onto the class hash times 31; cutoff is then
        // added and the sum multiplied by 31, and completedAt is added last.
        int hash = HashUtils.mixLong(this.afterCount, HashUtils.mixLong(this.beforeCount, HashUtils.mixLong(this.deleted, HistoryCleanupResultDto.class.hashCode() * 31, 31), 31), 31);
        return BillingHelper.hashOf(this.completedAt) + ((BillingHelper.hashOf(this.cutoff) + hash) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HistoryCleanupResultDto(deleted=");
        sb.append(this.deleted);
        sb.append(", beforeCount=");
        sb.append(this.beforeCount);
        HashBuilder.s(sb, ", afterCount=", this.afterCount, ", cutoff=");
        sb.append(this.cutoff);
        sb.append(", completedAt=");
        sb.append(this.completedAt);
        sb.append(")");
        return sb.toString();
    }
}
