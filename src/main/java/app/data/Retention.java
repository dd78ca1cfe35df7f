/*
 * Five retention choices that hold the day count as a nullable Integer; FOREVER's null is the
 * no-limit marker, so a caller must check it before unboxing.
 */
package app.data;

import app.enumutil.EnumEntryList;

/**
 * The stored history retention policy ("history_retention_policy"). retentionDays is the age in
 * days after which screening events are deleted; FOREVER keeps them all. The names match
 * app.callguard.HistoryRetention, the Pigeon type.
 */
public enum Retention {
    THIRTY_DAYS(30),
    NINETY_DAYS(90),
    ONE_EIGHTY_DAYS(180),
    ONE_YEAR(365),
    FOREVER(null);

    /**
     * ENTRIES wraps values() in declaration order, THIRTY_DAYS first and FOREVER last.
     */
    public static final EnumEntryList ENTRIES = new EnumEntryList(values());
    /** The enum's companion object, referenced only for its null check. */
    public static final Object LOOKUP = new Object();
    public final Integer retentionDays;

    Retention(Integer retentionDays) {
        this.retentionDays = retentionDays;
    }
}
