package app.callguard;

import serial.EnumLookup;

/**
 * Codes are set explicitly, so reordering constants keeps their numeric values.
 */
public enum ConfigState {
   NOT_CONFIGURED(0),
   CONFIGURED(1),
   ACCESS_LOST(2);

   public static final EnumLookup Companion = new EnumLookup(11);
   public final int code;

   ConfigState(int code) {
      this.code = code;
   }
}
