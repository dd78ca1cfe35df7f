/*
 * Immutable value combining a document URI, optional metadata and a RecordingFormat, with equality
 * and hashing over all six fields. equals and hashCode read the same fields, so equal entries
 * always hash alike and can serve as map keys or set members; a null optional field matches only
 * another null.
 */
package app.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/**
 * An external recording: its document URI together with the metadata and audio format read for it.
 */
public final class ExternalRecordingEntry {

    @NotNull
    public final String documentUri;

    @Nullable
    public final String displayName;

    @Nullable
    public final String mimeType;

    @Nullable
    public final Long lastModifiedMs;

    @Nullable
    public final Long sizeBytes;

    @NotNull
    public final RecordingFormat format;

    /**
     * @param documentUri Document URI of the recording.
     * @param displayName Display name, may be null.
     * @param mimeType MIME type, may be null.
     * @param lastModifiedMs Last-modified timestamp, may be null.
     * @param sizeBytes Size in bytes, may be null.
     * @param format Audio format of the recording.
     */
    public ExternalRecordingEntry(
        @NotNull
        String documentUri,
        @Nullable
        String displayName,
        @Nullable
        String mimeType,
        @Nullable
        Long lastModifiedMs,
        @Nullable
        Long sizeBytes,
        @NotNull
        RecordingFormat format
    ) {
        super();
        this.documentUri = documentUri;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.lastModifiedMs = lastModifiedMs;
        this.sizeBytes = sizeBytes;
        this.format = format;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExternalRecordingEntry)) {
            return false;
        }
        ExternalRecordingEntry entry = (ExternalRecordingEntry) other;
        // documentUri is declared non-null, so it is compared directly, while the nullable fields
        // go through areEqual, where two nulls count as equal.
        if (!this.documentUri.equals(entry.documentUri)) {
            return false;
        } else if (!Intrinsics.areEqual(this.displayName, entry.displayName)) {
            return false;
        } else if (!Intrinsics.areEqual(this.mimeType, entry.mimeType)) {
            return false;
        } else if (!Intrinsics.areEqual(this.lastModifiedMs, entry.lastModifiedMs)) {
            // The Long fields compare by value, not identity, so two boxed timestamps holding the
            // same number are equal.
            return false;
        } else if (!Intrinsics.areEqual(this.sizeBytes, entry.sizeBytes)) {
            return false;
        } else {
            // format is compared last through its own equals, for example ContainerCandidate's
            // container check.
            return this.format.equals(entry.format);
        }
    }

    @Override
    public final int hashCode() {
        // 31-based fold: each field is added, then the sum is multiplied by 31, and a null field
        // adds 0. With only documentUri hash U and format hash F and the rest null, the result is
        // U·31^5 + F, wrapping on int overflow.
        int r = this.documentUri.hashCode() * 31;
        String displayName = this.displayName;
        r = (r + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String mimeType = this.mimeType;
        r = (r + (mimeType == null ? 0 : mimeType.hashCode())) * 31;
        Long lastModifiedMs = this.lastModifiedMs;
        r = (r + (lastModifiedMs == null ? 0 : lastModifiedMs.hashCode())) * 31;
        Long sizeBytes = this.sizeBytes;
        r = (r + (sizeBytes != null ? sizeBytes.hashCode() : 0)) * 31;
        // format is added without a further multiply because r was already scaled by 31 in the
        // previous step.
        return this.format.hashCode() + r;
    }

    @Override
    public final String toString() {
        return HashBuilder.startBuilder("ExternalRecordingEntry(documentUri=", this.documentUri,
                ", displayName=", this.displayName, ", mimeType=").append(this.mimeType)
            .append(", lastModifiedMs=").append(this.lastModifiedMs)
            .append(", sizeBytes=").append(this.sizeBytes)
            .append(", format=").append(this.format)
            .append(")").toString();
    }
}
