/*
 * Names the three possible outcomes of caller-number verification, which ScreeningInput stores.
 */
package app.screening.impl;

/** The network's STIR/SHAKEN verdict on the caller number. */
public enum VerificationStatus {
    PASSED,
    NOT_VERIFIED,
    FAILED
}
