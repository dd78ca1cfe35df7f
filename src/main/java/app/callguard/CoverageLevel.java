/*
 * Three coverage levels, each holding a fixed integer code from 0 to 2 in declaration order.
 */
package app.callguard;

import serial.EnumCompanion;

public enum CoverageLevel {
   OFF(0),
   COUNTRY(1),
   COUNTRY_AND_AREA(2);

   public static final EnumCompanion BY_CODE = new EnumCompanion(16);
   public final int code;

   private CoverageLevel(int code) {
      this.code = code;
   }
}
