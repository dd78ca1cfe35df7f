/*
 * Four protection modes whose code equals the ordinal, GENTLE 0 through CUSTOM 3; reordering the
 * constants changes their ordinals while the codes stay fixed.
 */
package app.callguard;

/**
 * The protection mode, stored by name under "protection_mode". The screening reads the ordinal
 * (declaration order picks the default thresholds); code is the wire value.
 */
public enum TrackType {
   GENTLE(0),
   BALANCED(1),
   PROTECTOR(2),
   CUSTOM(3);

   public final int code;

   private TrackType(int code) {
      this.code = code;
   }
}
