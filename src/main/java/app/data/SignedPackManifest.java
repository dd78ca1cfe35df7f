/*
 * Holds the eighteen fields of a signed pack manifest and turns them into the canonical UTF-8
 * bytes that a pack signature is checked against. The constructor copies its arguments as given.
 * toSignedBytes, equals, hashCode and toString each cover all eighteen fields in constructor
 * parameter order.
 */
package app.data;

import java.util.List;

import app.collect.FieldArrays;
import app.collect.ListUtils;
import app.tuple.JsonField;
import kotlin.text.Charsets;

public final class SignedPackManifest {
    public final String baseVersion;
    public final long baseSequence;
    public final String targetVersion;

    public final long createdAt;
    public final long validFrom;

    public final long expiresAt;

    /**
     * Both hashes are part of the signed text, so each is bound to this manifest's keyId, version
     * and sequence.
     */
    public final String payloadSha256;
    public final String resultDatasetSha256;
    public final boolean allowEmpty;

    public final String keyId;
    public final String signatureAlgorithm;
    public final String packId;
    public final String countryId;
    public final int schemaVersion;
    public final String version;
    public final long sequence;
    public final String type;

    public final int recordCount;

    /**
     * No argument is null-checked here, unlike in PendingFeedback.
     */
    public SignedPackManifest(String packId, String countryId, int schemaVersion, String version, long sequence, String type, String baseVersion, long baseSequence, String targetVersion, long createdAt, long validFrom, long expiresAt, int recordCount, String payloadSha256, String resultDatasetSha256, boolean allowEmpty, String keyId, String signatureAlgorithm) {
        this.packId = packId;
        this.countryId = countryId;
        this.schemaVersion = schemaVersion;
        this.version = version;
        this.sequence = sequence;
        this.type = type;
        this.baseVersion = baseVersion;
        this.baseSequence = baseSequence;
        this.targetVersion = targetVersion;
        this.createdAt = createdAt;
        this.validFrom = validFrom;
        this.expiresAt = expiresAt;
        this.recordCount = recordCount;
        this.payloadSha256 = payloadSha256;
        this.resultDatasetSha256 = resultDatasetSha256;
        this.allowEmpty = allowEmpty;
        this.keyId = keyId;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    // Canonical form of the manifest that the pack signature covers
    public final byte[] toSignedBytes() {
        // Field names, order and boxed value types fix the exact text. The eighteen entries are
        // joined with newlines, so renaming, reordering or adding a field changes the input of
        // every signature. Unlike the config importer, payloadSha256 and signatureAlgorithm are
        // signed exactly as stored in this object, not recomputed or replaced with literals.
        List<JsonField> fields = FieldArrays.toList(new JsonField[]{
                new JsonField("packId", this.packId),
                new JsonField("countryId", this.countryId),
                new JsonField("schemaVersion", Integer.valueOf(this.schemaVersion)),
                new JsonField("version", this.version),
                new JsonField("sequence", Long.valueOf(this.sequence)),
                new JsonField("type", this.type),
                new JsonField("baseVersion", this.baseVersion),
                new JsonField("baseSequence", Long.valueOf(this.baseSequence)),
                new JsonField("targetVersion", this.targetVersion),
                new JsonField("createdAt", Long.valueOf(this.createdAt)),
                new JsonField("validFrom", Long.valueOf(this.validFrom)),
                new JsonField("expiresAt", Long.valueOf(this.expiresAt)),
                new JsonField("recordCount", Integer.valueOf(this.recordCount)),
                new JsonField("payloadSha256", this.payloadSha256),
                new JsonField("resultDatasetSha256", this.resultDatasetSha256),
                new JsonField("allowEmpty", Boolean.valueOf(this.allowEmpty)),
                new JsonField("keyId", this.keyId),
                new JsonField("signatureAlgorithm", this.signatureAlgorithm)
        });
        String signedText = ListUtils.join(fields, "\n", null, "\n", new StoreQuery(17), 26);
        // Naming UTF-8 explicitly keeps the bytes independent of the device's default charset.
        return signedText.getBytes(Charsets.UTF_8);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignedPackManifest)) {
            return false;
        }
        SignedPackManifest other = (SignedPackManifest) obj;
        // Compares all eighteen fields with short-circuit &&, stopping at the first difference.
        // Primitive fields use == and String fields use equals.
        return this.packId.equals(other.packId) &&
                this.countryId.equals(other.countryId) &&
                this.schemaVersion == other.schemaVersion &&
                this.version.equals(other.version) &&
                this.sequence == other.sequence &&
                this.type.equals(other.type) &&
                this.baseVersion.equals(other.baseVersion) &&
                this.baseSequence == other.baseSequence &&
                this.targetVersion.equals(other.targetVersion) &&
                this.createdAt == other.createdAt &&
                this.validFrom == other.validFrom &&
                this.expiresAt == other.expiresAt &&
                this.recordCount == other.recordCount &&
                this.payloadSha256.equals(other.payloadSha256) &&
                this.resultDatasetSha256.equals(other.resultDatasetSha256) &&
                this.allowEmpty == other.allowEmpty &&
                this.keyId.equals(other.keyId) &&
                this.signatureAlgorithm.equals(other.signatureAlgorithm);
    }

    public final int hashCode() {
        // A 31-multiplier fold over the same fields equals checks, so equal manifests hash alike.
        // For example, a packId hash of 2 and a countryId hash of 5 give 2 * 31 + 5 = 67 before
        // schemaVersion is folded in. Overflow wraps silently, which is harmless for a hash.
        int result = this.packId.hashCode();
        result = (result * 31) + this.countryId.hashCode();
        result = (result * 31) + this.schemaVersion;
        result = (result * 31) + this.version.hashCode();
        result = (result * 31) + Long.hashCode(this.sequence);
        result = (result * 31) + this.type.hashCode();
        result = (result * 31) + this.baseVersion.hashCode();
        result = (result * 31) + Long.hashCode(this.baseSequence);
        result = (result * 31) + this.targetVersion.hashCode();
        result = (result * 31) + Long.hashCode(this.createdAt);
        result = (result * 31) + Long.hashCode(this.validFrom);
        result = (result * 31) + Long.hashCode(this.expiresAt);
        result = (result * 31) + this.recordCount;
        result = (result * 31) + this.payloadSha256.hashCode();
        result = (result * 31) + this.resultDatasetSha256.hashCode();
        // Boolean.hashCode contributes 1231 for true and 1237 for false.
        result = (result * 31) + Boolean.hashCode(this.allowEmpty);
        result = (result * 31) + this.keyId.hashCode();
        return (result * 31) + this.signatureAlgorithm.hashCode();
    }

    /**
     * Prints every field by name, including both hashes and the keyId.
     */
    public final String toString() {
        return "SignedPackManifest(packId=" + this.packId + ", countryId=" + this.countryId + ", schemaVersion=" + this.schemaVersion + ", version=" + this.version + ", sequence=" + this.sequence + ", type=" + this.type + ", baseVersion=" + this.baseVersion + ", baseSequence=" + this.baseSequence + ", targetVersion=" + this.targetVersion + ", createdAt=" + this.createdAt + ", validFrom=" + this.validFrom + ", expiresAt=" + this.expiresAt + ", recordCount=" + this.recordCount + ", payloadSha256=" + this.payloadSha256 + ", resultDatasetSha256=" + this.resultDatasetSha256 + ", allowEmpty=" + this.allowEmpty + ", keyId=" + this.keyId + ", signatureAlgorithm=" + this.signatureAlgorithm + ")";
    }
}
