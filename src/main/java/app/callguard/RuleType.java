package app.callguard;

import serial.EnumCompanion;

/**
 * raw equals the declaration index, 0 to 4. Append new constants at the end.
 */
public enum RuleType {
    NONE(0),
    ALLOW_ALWAYS(1),
    BLOCK_ALWAYS(2),
    ALLOW_TEMPORARY(3),
    BLOCK_TEMPORARY(4);

    public static final EnumCompanion lookup = new EnumCompanion(17);

    public final int raw;

    RuleType(int raw) {
        this.raw = raw;
    }
}
