/*
 * Immutable snapshot of call-protection health. It records whether the role, service and database
 * are in place, along with connectivity and coverage settings. It also holds the most recent call
 * decision with its risk, confidence, source and timing, plus the Android version, the sdk level
 * and the membership state. Only protectionMode is checked for null; every other reference field
 * may be null. equals, hashCode and toString each visit all seventeen fields in declaration order,
 * so a new field must be added to all three and to the constructor.
 */
package app.callguard;

import static app.tasks.BillingHelper.areEqual;
import static app.tasks.BillingHelper.hashOf;

import app.data.HashUtils;

public final class ProtectionStatusDto {

   public final boolean roleHeld, serviceAvailable, databaseReady;
   public final String coverageMode;
   public final boolean postCallPromptsEnabled, online;
   public final long expectedUntil;
   public final TrackType protectionMode;
   public final long lastInvokedAt;
   public final CallVerdict lastAction;
   public final long lastRisk, lastConfidence;
   public final RiskReasonCode lastDecisionSource;
   public final long lastDecisionMs;
   public final String androidVersion;
   public final long sdk;
   public final SubscriptionStateDto membership;

   /**
    * Seventeen positional parameters, with several adjacent booleans and longs of the same type,
    * so swapped arguments still compile. Callers must match the field order exactly.
    */
   public ProtectionStatusDto(boolean roleHeld, boolean serviceAvailable, boolean databaseReady, String coverageMode, boolean postCallPromptsEnabled, boolean online, long expectedUntil, TrackType protectionMode, long lastInvokedAt, CallVerdict lastAction, long lastRisk, long lastConfidence, RiskReasonCode lastDecisionSource, long lastDecisionMs, String androidVersion, long sdk, SubscriptionStateDto membership) {
      // Runs before any field is set, so a null protectionMode throws NullPointerException and no
      // object is built.
      if (protectionMode == null) throw new NullPointerException("protectionMode");
      this.roleHeld = roleHeld;
      this.serviceAvailable = serviceAvailable;
      this.databaseReady = databaseReady;
      this.coverageMode = coverageMode;
      this.postCallPromptsEnabled = postCallPromptsEnabled;
      this.online = online;
      this.expectedUntil = expectedUntil;
      this.protectionMode = protectionMode;
      this.lastInvokedAt = lastInvokedAt;
      this.lastAction = lastAction;
      this.lastRisk = lastRisk;
      this.lastConfidence = lastConfidence;
      this.lastDecisionSource = lastDecisionSource;
      this.lastDecisionMs = lastDecisionMs;
      this.androidVersion = androidVersion;
      this.sdk = sdk;
      this.membership = membership;
   }

   @Override
   public boolean equals(Object it) {
      // Requires exactly this class, and identical references skip the comparison. Primitive
      // booleans and longs go through areEqual alongside the reference fields, all seventeen in
      // declaration order.
      if (it != null && it.getClass().equals(ProtectionStatusDto.class)) {
         if (this != it) {
            ProtectionStatusDto that = (ProtectionStatusDto) it;
            if (!areEqual(this.roleHeld, that.roleHeld) || !areEqual(this.serviceAvailable, that.serviceAvailable) || !areEqual(this.databaseReady, that.databaseReady) || !areEqual(this.coverageMode, that.coverageMode) || !areEqual(this.postCallPromptsEnabled, that.postCallPromptsEnabled) || !areEqual(this.online, that.online) || !areEqual(this.expectedUntil, that.expectedUntil) || !areEqual(this.protectionMode, that.protectionMode) || !areEqual(this.lastInvokedAt, that.lastInvokedAt) || !areEqual(this.lastAction, that.lastAction) || !areEqual(this.lastRisk, that.lastRisk) || !areEqual(this.lastConfidence, that.lastConfidence) || !areEqual(this.lastDecisionSource, that.lastDecisionSource) || !areEqual(this.lastDecisionMs, that.lastDecisionMs) || !areEqual(this.androidVersion, that.androidVersion) || !areEqual(this.sdk, that.sdk) || !areEqual(this.membership, that.membership)) {
               return false;
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Each step folds one field into the running value, with the helper chosen by type. Booleans
      // use mixBoolean, longs use mixLong, strings use mixString, and enums and other objects use
      // (hashOf(field) + result) * 31.
      int result = ProtectionStatusDto.class.hashCode() * 31;
      result = HashUtils.mixBoolean(this.roleHeld, result, 31);
      result = HashUtils.mixBoolean(this.serviceAvailable, result, 31);
      result = HashUtils.mixBoolean(this.databaseReady, result, 31);
      result = HashUtils.mixString(this.coverageMode, result, 31);
      result = HashUtils.mixBoolean(this.postCallPromptsEnabled, result, 31);
      result = HashUtils.mixBoolean(this.online, result, 31);
      result = HashUtils.mixLong(this.expectedUntil, result, 31);
      // Inline form: a running value of 100 and a field hash of 7 give (7 + 100) * 31 = 3317.
      result = (hashOf(this.protectionMode) + result) * 31;
      result = HashUtils.mixLong(this.lastInvokedAt, result, 31);
      result = (hashOf(this.lastAction) + result) * 31;
      result = HashUtils.mixLong(this.lastRisk, result, 31);
      result = HashUtils.mixLong(this.lastConfidence, result, 31);
      result = (hashOf(this.lastDecisionSource) + result) * 31;
      result = HashUtils.mixLong(this.lastDecisionMs, result, 31);
      result = HashUtils.mixString(this.androidVersion, result, 31);
      result = HashUtils.mixLong(this.sdk, result, 31);
      // membership is added last with no trailing multiply, and it may be null because the
      // constructor does not check it.
      return result + hashOf(this.membership);
   }

   @Override
   public String toString() {
      // Prints the fields in declaration order as name=value pairs. Nested values such as
      // membership use their own toString, and null fields print as null.
      StringBuilder sb = new StringBuilder("ProtectionStatusDto(roleHeld=");
      sb.append(this.roleHeld);
      sb.append(", serviceAvailable=");
      sb.append(this.serviceAvailable);
      sb.append(", databaseReady=");
      sb.append(this.databaseReady);
      sb.append(", coverageMode=");
      sb.append(this.coverageMode);
      sb.append(", postCallPromptsEnabled=");
      sb.append(this.postCallPromptsEnabled);
      sb.append(", online=");
      sb.append(this.online);
      sb.append(", expectedUntil=");
      sb.append(this.expectedUntil);
      sb.append(", protectionMode=");
      sb.append(this.protectionMode);
      sb.append(", lastInvokedAt=");
      sb.append(this.lastInvokedAt);
      sb.append(", lastAction=");
      sb.append(this.lastAction);
      sb.append(", lastRisk=");
      sb.append(this.lastRisk);
      sb.append(", lastConfidence=");
      sb.append(this.lastConfidence);
      sb.append(", lastDecisionSource=");
      sb.append(this.lastDecisionSource);
      sb.append(", lastDecisionMs=");
      sb.append(this.lastDecisionMs);
      sb.append(", androidVersion=");
      sb.append(this.androidVersion);
      sb.append(", sdk=");
      sb.append(this.sdk);
      sb.append(", membership=");
      sb.append(this.membership);
      sb.append(")");
      return sb.toString();
   }
}
