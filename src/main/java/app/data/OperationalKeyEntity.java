/*
 * Immutable record of a key: its id, algorithm, public key, usage and status, a validity window
 * from notBefore to notAfter, its creation time, and an optional revocation time and reason. Five
 * strings are required, while revokedAt and revocationReason may be null. equals, hashCode and
 * toString each cover all ten fields, so two instances are equal only when every field matches.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import support.HashHelper;

public final class OperationalKeyEntity {
    public final String keyId;
    public final String algorithm;
    public final String publicKey;
    public final String usage;
    public final String status;
    public final long notBefore;
    public final long notAfter;
    public final long createdAt;
    public final Long revokedAt;
    public final String revocationReason;

    public OperationalKeyEntity(String keyId, String algorithm, String publicKey, String usage, String status, long notBefore, long notAfter, long createdAt, Long revokedAt, String revocationReason) {
        // getClass() is called only to throw NullPointerException on a null argument, before any
        // field is set; revokedAt and revocationReason are not checked.
        keyId.getClass();
        algorithm.getClass();
        publicKey.getClass();
        usage.getClass();
        status.getClass();
        this.keyId = keyId;
        this.algorithm = algorithm;
        this.publicKey = publicKey;
        this.usage = usage;
        this.status = status;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.createdAt = createdAt;
        this.revokedAt = revokedAt;
        this.revocationReason = revocationReason;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OperationalKeyEntity)) {
            return false;
        }
        OperationalKeyEntity operationalKeyEntity = (OperationalKeyEntity) other;
        // revokedAt is compared through Intrinsics.areEqual because it is boxed; == would compare
        // Long references, not values.
        return Intrinsics.areEqual(this.keyId, operationalKeyEntity.keyId) && Intrinsics.areEqual(this.algorithm, operationalKeyEntity.algorithm) && Intrinsics.areEqual(this.publicKey, operationalKeyEntity.publicKey) && Intrinsics.areEqual(this.usage, operationalKeyEntity.usage) && Intrinsics.areEqual(this.status, operationalKeyEntity.status) && this.notBefore == operationalKeyEntity.notBefore && this.notAfter == operationalKeyEntity.notAfter && this.createdAt == operationalKeyEntity.createdAt && Intrinsics.areEqual(this.revokedAt, operationalKeyEntity.revokedAt) && Intrinsics.areEqual(this.revocationReason, operationalKeyEntity.revocationReason);
    }

    public final int hashCode() {
        // Starts from keyId and folds in one field at a time with multiplier 31, in declaration
        // order; changing that order changes the result.
        int result = this.keyId.hashCode() * 31;
        result = HashHelper.hashString(this.algorithm, result, 31);
        result = HashHelper.hashString(this.publicKey, result, 31);
        result = HashHelper.hashString(this.usage, result, 31);
        result = HashHelper.hashString(this.status, result, 31);
        result = HashHelper.hashLong(this.notBefore, result, 31);
        result = HashHelper.hashLong(this.notAfter, result, 31);
        result = HashHelper.hashLong(this.createdAt, result, 31);
        Long revokedAt = this.revokedAt;
        // The nullable fields are folded in by hand as (result + h) * 31, with null counted as 0.
        result = (result + (revokedAt == null ? 0 : revokedAt.hashCode())) * 31;
        String revocationReason = this.revocationReason;
        // The last field is added without a final multiply by 31.
        return result + (revocationReason != null ? revocationReason.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "OperationalKeyEntity(keyId=" + this.keyId + ", algorithm=" + this.algorithm + ", publicKey=" + this.publicKey + ", usage=" + this.usage + ", status=" + this.status + ", notBefore=" + this.notBefore + ", notAfter=" + this.notAfter + ", createdAt=" + this.createdAt + ", revokedAt=" + this.revokedAt + ", revocationReason=" + this.revocationReason + ")";
    }
}
