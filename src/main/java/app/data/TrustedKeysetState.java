/*
 * Immutable value for one trusted keyset slot, holding its sequence, payload hash, expiry and
 * verification time, with value-based equals, hashCode and toString. Its fields match the
 * trusted_keyset_state table that SchemaMigration variant 8 creates, keyed by slot.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class TrustedKeysetState {
  public final String slot;

  public final long sequence;

  public final String payloadHash;

  public final long expiresAt;

  public final long verifiedAt;

  public TrustedKeysetState(String slot, long sequence, String payloadHash, long expiresAt, long verifiedAt) {
    this.slot = slot;
    this.sequence = sequence;
    this.payloadHash = payloadHash;
    this.expiresAt = expiresAt;
    this.verifiedAt = verifiedAt;
  }

  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof TrustedKeysetState))
      return false;
    // Compares slot, sequence, payloadHash, expiresAt and verifiedAt in that order and returns
    // false at the first difference; strings go through Intrinsics.areEqual, so two nulls count as
    // equal.
    return Intrinsics.areEqual(this.slot, ((TrustedKeysetState)obj).slot) ? ((this.sequence != ((TrustedKeysetState)obj).sequence) ? false : (Intrinsics.areEqual(this.payloadHash, ((TrustedKeysetState)obj).payloadHash) ? ((this.expiresAt != ((TrustedKeysetState)obj).expiresAt) ? false : (!(this.verifiedAt != ((TrustedKeysetState)obj).verifiedAt))) : false)) : false;
  }

  /**
   * Needs a non-null slot. verifiedAt is added last through Long.hashCode, which XORs its high and
   * low 32 bits, so verifiedAt 5 adds 5.
   */
  public final int hashCode() {
    int result = this.slot.hashCode() * 31;
    result = HashBuilder.mixLong(this.sequence, result, 31);
    result = HashBuilder.mixString(this.payloadHash, result, 31);
    result = HashBuilder.mixLong(this.expiresAt, result, 31);
    return Long.hashCode(this.verifiedAt) + result;
  }

  public final String toString() {
    return "TrustedKeysetState(slot=" + this.slot + ", sequence=" + this.sequence + ", payloadHash=" + this.payloadHash + ", expiresAt=" + this.expiresAt + ", verifiedAt=" + this.verifiedAt + ")";
  }
}
