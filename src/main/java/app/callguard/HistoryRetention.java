/*
 * Lists the history retention choices, each carrying an integer code equal to its declaration
 * position.
 */
package app.callguard;

import serial.EnumCompanion;

public enum HistoryRetention {

    THIRTY_DAYS(0),

    NINETY_DAYS(1),

    ONE_EIGHTY_DAYS(2),

    ONE_YEAR(3),

    FOREVER(4);

    public static final EnumCompanion lookup = new EnumCompanion(9);
    public final int code;

    HistoryRetention(int code) {
        this.code = code;
    }

}
