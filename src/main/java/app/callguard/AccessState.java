/*
 * Five access states, each holding an int code equal to its declaration position, 0 through 4.
 */
package app.callguard;

public enum AccessState {
    NOT_CONFIGURED(0),
    READY(1),
    EMPTY(2),
    ACCESS_LOST(3),
    ERROR(4);


    public static final serial.EnumCompanion lookup = new serial.EnumCompanion(12);
    public final int code;

    AccessState(int code) {
        this.code = code;
    }
}
