/*
 * Names seven verdict values, each carrying a raw int equal to its declaration position, from
 * ALLOW 0 through UNKNOWN 6.
 */
package app.callguard;

import serial.EnumCompanion;

public enum CallVerdict {
    ALLOW(0),
    ALLOW_WITH_WARNING(1),
    ALLOW_ERROR(2),
    ALLOW_MEMBERSHIP_INACTIVE(3),
    SILENCE(4),
    BLOCK(5),
    UNKNOWN(6);

    public static final EnumCompanion lookup = new EnumCompanion(6);

    public final int raw;

    CallVerdict(int raw) {
        this.raw = raw;
    }
}
