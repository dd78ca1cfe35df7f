/*
 * Wraps one AudioContainer as a RecordingFormat value; two candidates are equal exactly when they
 * hold the same constant, and the hash is the constant's own, so equal candidates hash alike.
 */
package app.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Recording format identified by its audio container.
 */
public final class ContainerCandidate implements RecordingFormat {

    @NotNull
    public final AudioContainer container;

    public ContainerCandidate(@NotNull AudioContainer container) {
        super();
        this.container = container;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        // Only other ContainerCandidate instances can be equal, so another RecordingFormat type
        // with the same container never matches.
        if (!(other instanceof ContainerCandidate))
            return false;
        else
            return this.container == ((ContainerCandidate) other).container;
    }

    @Override
    public final int hashCode() {
        return this.container.hashCode();
    }

    @NotNull
    @Override
    public final String toString() {
        return "Candidate(container=" + this.container + ")";
    }
}
