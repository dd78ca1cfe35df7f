/*
 * Immutable five-field value whose equals compares every field, whose hashCode folds them with a
 * factor of 31, and whose toString lists each field by name.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/**
 * Result metadata for local history retention cleanup.
 */
public final class HistoryCleanupResult {
    public final int deleted;
    public final int beforeCount;
    public final int afterCount;
    /**
     * Boxed so that it can be null. equals compares it through Intrinsics.areEqual, and hashCode counts null
     * as 0.
     */
    public final Long cutoff;
    public final long completedAt;

    public HistoryCleanupResult(int deleted, int beforeCount, int afterCount, Long cutoff, long completedAt) {
        this.deleted = deleted;
        this.beforeCount = beforeCount;
        this.afterCount = afterCount;
        this.cutoff = cutoff;
        this.completedAt = completedAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryCleanupResult)) {
            return false;
        }
        HistoryCleanupResult other = (HistoryCleanupResult) o;
        // The ints and completedAt are compared with ==, and checking stops at the first field
        // that differs.
        if (deleted != other.deleted) {
            return false;
        }
        if (beforeCount != other.beforeCount) {
            return false;
        }
        if (afterCount != other.afterCount) {
            return false;
        }
        if (!Intrinsics.areEqual(cutoff, other.cutoff)) {
            return false;
        }
        return completedAt == other.completedAt;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running result and then multiplied by 31, except the
        // last. For example, deleted = 2 starts the result at 62.
        int result = Integer.hashCode(deleted) * 31;
        result = HashBuilder.combine(beforeCount, result, 31);
        result = HashBuilder.combine(afterCount, result, 31);
        Long cutoff = this.cutoff;
        // A null cutoff contributes 0, so a result with a null cutoff and one whose Long hash is 0
        // get the same value at this step.
        result = (result + (cutoff == null ? 0 : cutoff.hashCode())) * 31;
        // completedAt is added last and is not multiplied; Long.hashCode(1000) is 1000, so it adds
        // 1000.
        return Long.hashCode(completedAt) + result;
    }

    @Override
    public final String toString() {
        // A null cutoff prints as cutoff=null.
        return "HistoryCleanupResult(deleted=" + deleted + ", beforeCount=" + beforeCount + ", afterCount=" + afterCount
                + ", cutoff=" + cutoff + ", completedAt=" + completedAt + ")";
    }
}
