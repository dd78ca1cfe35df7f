/*
 * Immutable record of one security config slot: the slot name, the config's sequence, version,
 * payload hash and key id, its expiry and verification times, and a status. loadSecurityConfig
 * casts its query result to this type. The updater writes instances under the slot names
 * CANDIDATE, PREVIOUS and CURRENT, each with a status equal to its slot. equals, hashCode and
 * toString cover the eight constructor fields.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import support.HashHelper;

public final class SecurityConfigState {
    public final String slot;
    public final long sequence;
    public final String version;
    public final String payloadHash;
    public final String keyId;
    public final long expiresAt;
    public final long verifiedAt;
    public final String status;
    /**
     * Holds the same string reference as status, set in the constructor, and is left out of
     * equals, hashCode and toString.
     */
    public final String statusName;

    public SecurityConfigState(String slot, long sequence, String version, String payloadHash, String keyId, long expiresAt, long verifiedAt, String status) {
        // All five strings must be non-null; getClass() throws NullPointerException before any
        // field is set.
        slot.getClass();
        version.getClass();
        payloadHash.getClass();
        keyId.getClass();
        status.getClass();
        this.slot = slot;
        this.sequence = sequence;
        this.version = version;
        this.payloadHash = payloadHash;
        this.keyId = keyId;
        this.expiresAt = expiresAt;
        this.verifiedAt = verifiedAt;
        this.status = status;
        statusName = status;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecurityConfigState)) {
            return false;
        }
        SecurityConfigState securityConfigState = (SecurityConfigState) other;
        return Intrinsics.areEqual(this.slot, securityConfigState.slot) && this.sequence == securityConfigState.sequence && Intrinsics.areEqual(this.version, securityConfigState.version) && Intrinsics.areEqual(this.payloadHash, securityConfigState.payloadHash) && Intrinsics.areEqual(this.keyId, securityConfigState.keyId) && this.expiresAt == securityConfigState.expiresAt && this.verifiedAt == securityConfigState.verifiedAt && Intrinsics.areEqual(this.status, securityConfigState.status);
    }

    public final int hashCode() {
        int result = this.slot.hashCode() * 31;
        result = HashHelper.hashLong(this.sequence, result, 31);
        result = HashHelper.hashString(this.version, result, 31);
        result = HashHelper.hashString(this.payloadHash, result, 31);
        result = HashHelper.hashString(this.keyId, result, 31);
        result = HashHelper.hashLong(this.expiresAt, result, 31);
        result = HashHelper.hashLong(this.verifiedAt, result, 31);
        // Folds sequence, times and strings in declaration order, then adds status last without a
        // final multiply by 31.
        return this.status.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SecurityConfigState(slot=" + this.slot + ", sequence=" + this.sequence + ", version=" + this.version + ", payloadHash=" + this.payloadHash + ", keyId=" + this.keyId + ", expiresAt=" + this.expiresAt + ", verifiedAt=" + this.verifiedAt + ", status=" + this.status + ")";
    }
}
