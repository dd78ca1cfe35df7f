/*
 * Immutable record of the caller's reputation signals. The second constructor builds the empty
 * summary used when nothing is known about the caller.
 */
package app.screening.impl;

/** The community reputation of the caller, as the scoring reads it. */
public final class ReputationSummary {
    public final int riskScore;

    public final int confidence;

    public final String category;

    public final boolean decisive;

    public ReputationSummary(int riskScore, int confidence, String category, boolean decisive) {
        this.riskScore = riskScore;
        this.confidence = confidence;
        this.category = category;
        this.decisive = decisive;
    }

    /** No reputation: bits 1, 2, 4 and 8 of mask give risk 0, confidence 0, "UNKNOWN", not decisive. */
    public ReputationSummary(int riskScore, int confidence, int mask, Object unused) {
        // With mask 3, any riskScore and confidence become 0. With mask 0 they pass through as
        // given, but the category and decisive are fixed either way.
        this((mask & 1) != 0 ? 0 : riskScore, (mask & 2) != 0 ? 0 : confidence, "UNKNOWN", false);
    }
}
