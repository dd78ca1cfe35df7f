/*
 * Immutable result of a pack sync: its status, the pack version and sequence, how many records it
 * held, and two durations in milliseconds for signature handling and for applying. equals and
 * hashCode cover all six fields.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import support.HashHelper;

public final class PackSyncResult {
    public final SyncStatus status;
    public final String version;
    public final long sequence;
    public final int records;
    public final long signatureMs;
    public final long applyMs;

    public PackSyncResult(SyncStatus status, String version, long sequence, int records, long signatureMs, long applyMs) {
        // Only version is null-checked here; status is not, but hashCode needs it non-null.
        version.getClass();
        this.status = status;
        this.version = version;
        this.sequence = sequence;
        this.records = records;
        this.signatureMs = signatureMs;
        this.applyMs = applyMs;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PackSyncResult) {
                PackSyncResult result = (PackSyncResult) other;
                // status is compared by reference with ==, and every other field by value.
                if (this.status == result.status && Intrinsics.areEqual(this.version, result.version) && this.sequence == result.sequence && this.records == result.records && this.signatureMs == result.signatureMs && this.applyMs == result.applyMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.status.hashCode() * 31;
        result = HashHelper.hashString(this.version, result, 31);
        result = HashHelper.hashLong(this.sequence, result, 31);
        result = HashHelper.hashInt(this.records, result, 31);
        result = HashHelper.hashLong(this.signatureMs, result, 31);
        // applyMs is added last without a further multiply by 31.
        return Long.hashCode(this.applyMs) + result;
    }

    public final String toString() {
        return "PackSyncResult(status=" + this.status + ", version=" + this.version + ", sequence=" + this.sequence + ", records=" + this.records + ", signatureMs=" + this.signatureMs + ", applyMs=" + this.applyMs + ")";
    }
}
