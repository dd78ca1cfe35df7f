/*
 * Thirteen reason constants, each with a fixed integer code. The codes run 0 to 12 in declaration
 * order and are set explicitly, so reordering the constants does not change them.
 */
package app.callguard;

import serial.EnumCompanion;

public enum RiskReasonCode {
   USER_ALLOW_RULE(0),
   USER_BLOCK_RULE(1),
   TEMPORARY_ALLOW_RULE(2),
   TEMPORARY_BLOCK_RULE(3),
   CALLGUARD_RISK_ENGINE(4),
   VERIFIED_ENTITY(5),
   EXPECTED_CALL_MODE_OVERRIDE(6),
   REPEAT_CALLER_OVERRIDE(7),
   SCAM_WAVE_ENGINE(8),
   NO_RISK_EVIDENCE(9),
   MEMBERSHIP_INACTIVE(10),
   FAIL_OPEN_TECHNICAL(11),
   UNKNOWN(12);

   public static final EnumCompanion BY_CODE = new EnumCompanion(7);
   public final int code;

   private RiskReasonCode(int code) {
      this.code = code;
   }
}
