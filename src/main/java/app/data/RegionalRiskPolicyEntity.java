/*
 * Immutable value for one regional risk policy: an id and mode, a country, five integer thresholds
 * and limits, an enabled flag, an update time and a version string. equals, hashCode and toString
 * are all based on these values. Its fields match, name for name and in order, the columns of
 * regional_risk_policies, which SchemaMigration variant 5 creates.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

public final class RegionalRiskPolicyEntity {
  public final String id;

  public final String countryId;

  /**
   * In regional_risk_policies the key is (id, mode), so one id may appear once per mode; id alone
   * does not identify a row.
   */
  public final String mode;

  public final int warningThreshold;

  public final int silenceThreshold;

  public final int blockThreshold;

  public final int minBlockConfidence;

  public final int maxAutomaticBlockImpact;

  public final boolean enabled;

  public final long updatedAt;

  public final String version;

  /**
   * Assigns every argument as given, with no range or null checks; hashCode later needs id and
   * version to be non-null.
   */
  public RegionalRiskPolicyEntity(String id, String countryId, String mode,
                                  int warningThreshold, int silenceThreshold, int blockThreshold,
                                  int minBlockConfidence, int maxAutomaticBlockImpact, boolean enabled,
                                  long updatedAt, String version) {
    this.id = id;
    this.countryId = countryId;
    this.mode = mode;
    this.warningThreshold = warningThreshold;
    this.silenceThreshold = silenceThreshold;
    this.blockThreshold = blockThreshold;
    this.minBlockConfidence = minBlockConfidence;
    this.maxAutomaticBlockImpact = maxAutomaticBlockImpact;
    this.enabled = enabled;
    this.updatedAt = updatedAt;
    this.version = version;
  }

  /**
   * Equality covers all eleven fields, including updatedAt and version. Two rows with the same id
   * and mode but different timestamps are therefore unequal. String fields are compared through
   * Intrinsics.areEqual.
   */
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof RegionalRiskPolicyEntity)) {
      return false;
    } else {
      RegionalRiskPolicyEntity that = (RegionalRiskPolicyEntity) obj;
      if (!Intrinsics.areEqual(this.id, that.id))
        return false;
      else if (!Intrinsics.areEqual(this.countryId, that.countryId))
        return false;
      else if (!Intrinsics.areEqual(this.mode, that.mode))
        return false;
      else if (this.warningThreshold != that.warningThreshold)
        return false;
      else if (this.silenceThreshold != that.silenceThreshold)
        return false;
      else if (this.blockThreshold != that.blockThreshold)
        return false;
      else if (this.minBlockConfidence != that.minBlockConfidence)
        return false;
      else if (this.maxAutomaticBlockImpact != that.maxAutomaticBlockImpact)
        return false;
      else if (this.enabled != that.enabled)
        return false;
      else if (this.updatedAt != that.updatedAt)
        return false;
      else return Intrinsics.areEqual(this.version, that.version);
    }
  }

  /**
   * Starts from id.hashCode() * 31 and folds the remaining fields in through HashBuilder with
   * multiplier 31, in declaration order, so values equal under equals give equal hashes. A null id
   * or version throws NullPointerException here, although equals accepts nulls.
   */
  public final int hashCode() {
    int result = this.id.hashCode() * 31;
    result = HashBuilder.mixString(this.countryId, result, 31);
    result = HashBuilder.mixString(this.mode, result, 31);
    result = HashBuilder.mixInt(this.warningThreshold, result, 31);
    result = HashBuilder.mixInt(this.silenceThreshold, result, 31);
    result = HashBuilder.mixInt(this.blockThreshold, result, 31);
    result = HashBuilder.mixInt(this.minBlockConfidence, result, 31);
    result = HashBuilder.mixInt(this.maxAutomaticBlockImpact, result, 31);
    result = HashBuilder.mixBoolean(this.enabled, result, 31);
    result = HashBuilder.mixLong(this.updatedAt, result, 31);
    return this.version.hashCode() + result;
  }

  /**
   * Prints every field in declaration order, for example RegionalRiskPolicyEntity(id=p1,
   * countryId=country-mx, ..., enabled=true, ...); null strings print as null.
   */
  public final String toString() {
    return "RegionalRiskPolicyEntity(id=" + this.id + ", countryId=" + this.countryId + ", mode=" + this.mode + ", warningThreshold=" + this.warningThreshold + ", silenceThreshold=" + this.silenceThreshold + ", blockThreshold=" + this.blockThreshold + ", minBlockConfidence=" + this.minBlockConfidence + ", maxAutomaticBlockImpact=" + this.maxAutomaticBlockImpact + ", enabled=" + this.enabled + ", updatedAt=" + this.updatedAt + ", version=" + this.version + ")";
  }
}
