/*
 * Enumerates three configuration states, each carrying an integer code from 0 to 2 that equals its
 * ordinal.
 */
package app.callguard;

import serial.EnumCompanion;

public enum ConfigState {
   NOT_CONFIGURED(0),
   CONFIGURED(1),
   ACCESS_LOST(2);

   public static final EnumCompanion Companion = new EnumCompanion(11);
   public final int code;

   ConfigState(int code) {
      this.code = code;
   }
}
