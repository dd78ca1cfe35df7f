/*
 * Immutable bundle of every signal the screening decision reads for one call: caller verification,
 * reputation, the user's rule, history flags, protection mode, regional findings and the
 * thresholds to apply. The constructor copies each argument into a final field with no checks, so
 * nulls and contradictory flags are stored as given.
 */
package app.screening.impl;

import app.callguard.TrackType;

/** Every signal gathered for one call, as the decision reads them. */
public final class ScreeningInput {
    public final String number;

    public final VerificationStatus verificationStatus;

    public final ReputationSummary reputation;

    public final String userRule;

    public final boolean expectedCall;

    public final boolean repeatCaller;

    public final boolean scamWave;

    public final TrackType protectionMode;

    public final boolean verifiedEntity;

    /**
     * regionalViolation and regionalAction are independent fields, and nothing here requires one
     * to be set when the other is.
     */
    public final RegionalViolation regionalViolation;

    public final CallAction regionalAction;

    public final boolean campaignSuspected;

    /**
     * The thresholds object is shared by reference with whoever built it.
     */
    public final DecisionThresholds thresholds;

    /** mask is the caller's default-argument mask; every value here is passed, so none is replaced. */
    public ScreeningInput(String number, VerificationStatus verificationStatus, ReputationSummary reputation, String userRule, boolean expectedCall, boolean repeatCaller, boolean scamWave, TrackType protectionMode, boolean verifiedEntity, RegionalViolation regionalViolation, CallAction regionalAction, boolean campaignSuspected, DecisionThresholds thresholds, int mask) {
        this.number = number;
        this.verificationStatus = verificationStatus;
        this.reputation = reputation;
        this.userRule = userRule;
        this.expectedCall = expectedCall;
        this.repeatCaller = repeatCaller;
        this.scamWave = scamWave;
        this.protectionMode = protectionMode;
        this.verifiedEntity = verifiedEntity;
        this.regionalViolation = regionalViolation;
        this.regionalAction = regionalAction;
        this.campaignSuspected = campaignSuspected;
        this.thresholds = thresholds;
    }
}
