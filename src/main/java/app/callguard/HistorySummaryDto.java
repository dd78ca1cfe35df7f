/*
 * Immutable snapshot of history statistics: event count, nullable oldest timestamp, database size,
 * retention setting, delete candidates, and the time and count of the last cleanup. equals and
 * hashCode both cover all seven fields, so two summaries match only when every value matches.
 * toString lists the fields in declaration order.
 */
package app.callguard;

import app.data.HashUtils;
import common.ValueUtils;

public final class HistorySummaryDto {

    public final long eventCount;

    public final Long oldestTimestamp;

    public final long databaseBytes;

    public final HistoryRetention retention;

    public final long deleteCandidates;

    public final long lastCleanupAt;

    public final long lastCleanupDeletedCount;

    public HistorySummaryDto(long eventCount, Long oldestTimestamp, long databaseBytes, HistoryRetention retention, long deleteCandidates, long lastCleanupAt, long lastCleanupDeletedCount) {
        // retention must be non-null, because getClass throws NullPointerException before any
        // field is set; oldestTimestamp is the only argument that may be null.
        retention.getClass();
        this.eventCount = eventCount;
        this.oldestTimestamp = oldestTimestamp;
        this.databaseBytes = databaseBytes;
        this.retention = retention;
        this.deleteCandidates = deleteCandidates;
        this.lastCleanupAt = lastCleanupAt;
        this.lastCleanupDeletedCount = lastCleanupDeletedCount;
    }

    @Override
    public String toString() {
        return "HistorySummaryDto(eventCount=" + eventCount + ", oldestTimestamp=" + oldestTimestamp + ", databaseBytes=" + databaseBytes + ", retention=" + retention + ", deleteCandidates=" + deleteCandidates + ", lastCleanupAt=" + lastCleanupAt + ", lastCleanupDeletedCount=" + lastCleanupDeletedCount + ")";
    }

    @Override
    public int hashCode() {
        // The seed is the class hash times 31, and fields are folded in declaration order with
        // multiplier 31, so the hash depends on field order as well as on the values.
        int result = HistorySummaryDto.class.hashCode() * 31;
        result = HashUtils.mixLong(eventCount, result, 31);
        result = (ValueUtils.nullableHash(oldestTimestamp) + result) * 31;
        result = HashUtils.mixLong(databaseBytes, result, 31);
        result = (ValueUtils.nullableHash(retention) + result) * 31;
        result = HashUtils.mixLong(deleteCandidates, result, 31);
        result = HashUtils.mixLong(lastCleanupAt, result, 31);
        return ValueUtils.nullableHash(lastCleanupDeletedCount) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof admits only HistorySummaryDto itself, which keeps
        // equals symmetric.
        if (!(other instanceof HistorySummaryDto)) {
            return false;
        }
        HistorySummaryDto that = (HistorySummaryDto) other;
        return ValueUtils.equal(eventCount, that.eventCount) && ValueUtils.equal(oldestTimestamp, that.oldestTimestamp) && ValueUtils.equal(databaseBytes, that.databaseBytes) && ValueUtils.equal(retention, that.retention) && ValueUtils.equal(deleteCandidates, that.deleteCandidates) && ValueUtils.equal(lastCleanupAt, that.lastCleanupAt) && ValueUtils.equal(lastCleanupDeletedCount, that.lastCleanupDeletedCount);
    }

}
