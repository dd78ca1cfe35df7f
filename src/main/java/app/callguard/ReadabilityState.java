/*
 * Three readability states whose raw ints match declaration order: READABLE 0, UNSUPPORTED_FORMAT
 * 1, ACCESS_LOST 2.
 */
package app.callguard;

import serial.EnumCompanion;

public enum ReadabilityState {
    READABLE(0),
    UNSUPPORTED_FORMAT(1),
    ACCESS_LOST(2);

    public static final EnumCompanion lookup = new EnumCompanion(15);

    public final int raw;

    ReadabilityState(int raw) {
        this.raw = raw;
    }
}
