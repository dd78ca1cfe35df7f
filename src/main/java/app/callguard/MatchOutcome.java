/*
 * Three match outcomes, each with an int code equal to its position, 0 to 2.
 */
package app.callguard;

public enum MatchOutcome {
    MATCHED(0),
    UNMATCHED(1),
    AMBIGUOUS(2);


    public static final serial.EnumCompanion lookup = new serial.EnumCompanion(13);
    public final int code;

    MatchOutcome(int code) {
        this.code = code;
    }
}
