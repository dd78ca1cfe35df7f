/*
 * Names the four outcomes a screening decision can give to a call.
 */
package app.screening.impl;

/**
 * The action taken on a call. Declaration order is severity order: the stricter of two actions
 * is the one with the higher ordinal.
 */
public enum CallAction {
    ALLOW,
    ALLOW_WITH_WARNING,
    SILENCE,
    BLOCK
}
