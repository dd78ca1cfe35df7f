/*
 * Names the two regional scopes; ScreeningInput holds one of them in its regionalViolation field.
 */
package app.screening.impl;

/** Which regional scope an incoming call falls outside of. */
public enum RegionalViolation {
    COUNTRY,
    AREA
}
