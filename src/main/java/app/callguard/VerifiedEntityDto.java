/*
 * Immutable record of one verified entity: its names, category, status, website, source, three
 * timestamps, version and a list of VerifiedChannelDto channels. The constructor takes its
 * thirteen values unchecked. equals, hashCode and toString cover all of them, the channel list
 * included.
 */
package app.callguard;

import java.util.List;

import app.data.HashUtils;
import common.ValueUtils;

public final class VerifiedEntityDto {

    public final String id;

    public final String countryId;

    public final String legalName;

    public final String displayName;

    public final String category;

    public final String status;

    public final String website;

    public final String sourceId;

    public final long verifiedAt;

    public final long reviewedAt;

    public final long expiresAt;

    public final String version;

    /**
     * The list reference is kept as given and not copied here, so changes made through the
     * caller's list show up in this object and can change its hash and equality.
     */
    public final List<VerifiedChannelDto> channels;

    /**
     * No argument is null-checked, channels included.
     */
    public VerifiedEntityDto(String id, String countryId, String legalName, String displayName, String category, String status, String website, String sourceId, long verifiedAt, long reviewedAt, long expiresAt, String version, List<VerifiedChannelDto> channels) {
        this.id = id;
        this.countryId = countryId;
        this.legalName = legalName;
        this.displayName = displayName;
        this.category = category;
        this.status = status;
        this.website = website;
        this.sourceId = sourceId;
        this.verifiedAt = verifiedAt;
        this.reviewedAt = reviewedAt;
        this.expiresAt = expiresAt;
        this.version = version;
        this.channels = channels;
    }

    @Override
    public String toString() {
        return "VerifiedEntityDto(id=" + id + ", countryId=" + countryId + ", legalName=" + legalName + ", displayName=" + displayName + ", category=" + category + ", status=" + status + ", website=" + website + ", sourceId=" + sourceId + ", verifiedAt=" + verifiedAt + ", reviewedAt=" + reviewedAt + ", expiresAt=" + expiresAt + ", version=" + version + ", channels=" + channels + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as VerifiedChannelDto: the class hash times 31 as seed and fields
        // folded in order, with channels added last, so the hash depends on the channel list as
        // well as on the scalar fields.
        int result = VerifiedEntityDto.class.hashCode() * 31;
        result = HashUtils.mixString(id, result, 31);
        result = HashUtils.mixString(countryId, result, 31);
        result = HashUtils.mixString(legalName, result, 31);
        result = HashUtils.mixString(displayName, result, 31);
        result = HashUtils.mixString(category, result, 31);
        result = HashUtils.mixString(status, result, 31);
        result = HashUtils.mixString(website, result, 31);
        result = HashUtils.mixString(sourceId, result, 31);
        result = HashUtils.mixLong(verifiedAt, result, 31);
        result = HashUtils.mixLong(reviewedAt, result, 31);
        result = HashUtils.mixLong(expiresAt, result, 31);
        result = HashUtils.mixString(version, result, 31);
        return ValueUtils.nullableHash(channels) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only another VerifiedEntityDto can be equal; channels is compared
        // last, and only after all twelve scalar fields match.
        if (!(other instanceof VerifiedEntityDto)) {
            return false;
        }
        VerifiedEntityDto that = (VerifiedEntityDto) other;
        return ValueUtils.equal(id, that.id) && ValueUtils.equal(countryId, that.countryId) && ValueUtils.equal(legalName, that.legalName) && ValueUtils.equal(displayName, that.displayName) && ValueUtils.equal(category, that.category) && ValueUtils.equal(status, that.status) && ValueUtils.equal(website, that.website) && ValueUtils.equal(sourceId, that.sourceId) && ValueUtils.equal(verifiedAt, that.verifiedAt) && ValueUtils.equal(reviewedAt, that.reviewedAt) && ValueUtils.equal(expiresAt, that.expiresAt) && ValueUtils.equal(version, that.version) && ValueUtils.equal(channels, that.channels);
    }

}
