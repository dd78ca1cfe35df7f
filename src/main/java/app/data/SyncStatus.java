/*
 * Declares exactly two constants, APPLIED then ALREADY_CURRENT, in that ordinal order.
 */
package app.data;

public enum SyncStatus {
    APPLIED,
    ALREADY_CURRENT
}
