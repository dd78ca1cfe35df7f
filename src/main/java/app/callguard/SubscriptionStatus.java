/*
 * Enumerates eight subscription states, each with an integer code from 0 to 7 that equals its
 * ordinal.
 */
package app.callguard;

import serial.EnumCompanion;

public enum SubscriptionStatus {
   UNKNOWN(0),
   TRIALING(1),
   ACTIVE(2),
   IN_GRACE_PERIOD(3),
   EXPIRED(4),
   CANCELED(5),
   SIGNED_OUT(6),
   MOVED_TO_OTHER_DEVICE(7);

   public static final EnumCompanion Companion = new EnumCompanion(8);
   public final int code;

   SubscriptionStatus(int code) {
      this.code = code;
   }
}
