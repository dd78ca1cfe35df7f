/*
 * Holds five integer limits as one immutable value that ScreeningInput carries to the decision.
 * The class only stores them and checks neither their range nor their order.
 */
package app.screening.impl;

/** Decision thresholds: a regional policy's, or a protection mode's defaults. */
public final class DecisionThresholds {
    public final int warningThreshold;

    public final int silenceThreshold;

    public final int blockThreshold;

    public final int minBlockConfidence;

    public final int maxAutomaticBlockImpact;

    /**
     * All five arguments are ints stored as given, so two swapped arguments still compile and
     * silently change the decision.
     */
    public DecisionThresholds(int warningThreshold, int silenceThreshold, int blockThreshold, int minBlockConfidence, int maxAutomaticBlockImpact) {
        this.warningThreshold = warningThreshold;
        this.silenceThreshold = silenceThreshold;
        this.blockThreshold = blockThreshold;
        this.minBlockConfidence = minBlockConfidence;
        this.maxAutomaticBlockImpact = maxAutomaticBlockImpact;
    }
}
