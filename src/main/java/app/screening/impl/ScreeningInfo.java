/*
 * Immutable triple of identifiers gathered during screening. copy builds a new instance by
 * choosing, field by field, between the old value and a new one.
 */
package app.screening.impl;

/**
 * What the screening has resolved so far, kept for the event even when the task fails: the
 * country id, the regional policy version and the reputation pack version.
 */
public final class ScreeningInfo {
    public final String countryId;

    public final String policyVersion;

    public final String packVersion;

    public ScreeningInfo(String countryId, String policyVersion, String packVersion) {
        this.countryId = countryId;
        this.policyVersion = policyVersion;
        this.packVersion = packVersion;
    }

    /** Bits 1, 2 and 4 of mask keep info's countryId, policyVersion and packVersion in place of the given ones. */
    public static ScreeningInfo copy(ScreeningInfo info, String countryId, String policyVersion, String packVersion, int mask) {
        // With mask 5, the result keeps info's countryId and packVersion and takes the new
        // policyVersion. With mask 0, info is never dereferenced, so it may then be null.
        return new ScreeningInfo((mask & 1) != 0 ? info.countryId : countryId, (mask & 2) != 0 ? info.policyVersion : policyVersion, (mask & 4) != 0 ? info.packVersion : packVersion);
    }
}
