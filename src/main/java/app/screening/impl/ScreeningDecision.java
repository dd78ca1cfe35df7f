/*
 * Immutable result of screening one call: the scores, the chosen CallAction, the RiskReasonCode
 * that drove the risk, the category and a list of reasons.
 */
package app.screening.impl;

import java.util.List;

import app.callguard.RiskReasonCode;

/** The decision on one call. */
public final class ScreeningDecision {
    public final int risk;

    public final int confidence;

    public final int impact;

    public final CallAction action;

    public final RiskReasonCode riskSource;

    public final String category;

    /**
     * This is a raw List stored by reference, so later changes to the caller's list show through
     * this field.
     */
    public final List reasons;

    public ScreeningDecision(int risk, int confidence, int impact, CallAction action, RiskReasonCode riskSource, String category, List reasons) {
        this.risk = risk;
        this.confidence = confidence;
        this.impact = impact;
        this.action = action;
        this.riskSource = riskSource;
        this.category = category;
        this.reasons = reasons;
    }
}
