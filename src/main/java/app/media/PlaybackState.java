/*
 * Immutable value for one player snapshot: recording id, status, position, duration and speed,
 * with equality over all five fields and a helper that turns any snapshot into an ACCESS_LOST one.
 */
package app.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/**
 * Immutable snapshot of the player state.
 */
public final class PlaybackState {

    @Nullable
    public final String recordingId;

    @NotNull
    public final PlaybackStatus status;

    public final long positionMs;

    public final long durationMs;

    public final float speed;

    public PlaybackState(@Nullable String recordingId, @NotNull PlaybackStatus status, long positionMs, long durationMs, float speed) {
        super();
        this.recordingId = recordingId;
        this.status = status;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.speed = speed;
    }

    /**
     * Copy of {@code state} with status ACCESS_LOST. When bit 0 of {@code mask} is set the original recording id is
     * kept, otherwise {@code recordingId} is used.
     */
    public static PlaybackState copy(PlaybackState state, String recordingId, int mask) {
        // Example: copy(s, "x", 1) keeps s's own id, while copy(s, "x", 0) uses "x"; position,
        // duration and speed always come from s.
        if ((mask & 1) != 0) {
            recordingId = state.recordingId;
        }

        return new PlaybackState(recordingId, PlaybackStatus.ACCESS_LOST, state.positionMs, state.durationMs, state.speed);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackState)) {
            return false;
        }
        PlaybackState state = (PlaybackState) other;
        if (!Intrinsics.areEqual(this.recordingId, state.recordingId)) {
            return false;
        } else if (this.status != state.status) {
            return false;
        } else if (this.positionMs != state.positionMs) {
            return false;
        } else if (this.durationMs != state.durationMs) {
            return false;
        } else {
            // Float.compare instead of == makes NaN equal to NaN and keeps 0.0 apart from -0.0,
            // matching Float.hashCode, so equal states hash alike.
            return Float.compare(this.speed, state.speed) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // A null recording id contributes 0; status is folded in with its own hash before the two
        // long fields and the speed.
        var result = this.recordingId == null ? 0 : this.recordingId.hashCode();

        result = (result * 31 + this.status.hashCode()) * 31;
        result = HashBuilder.mixLongHash(this.positionMs, result, 31);
        result = HashBuilder.mixLongHash(this.durationMs, result, 31);
        return result + Float.hashCode(this.speed);
    }

    @NotNull
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlaybackState(recordingId=");
        builder.append(this.recordingId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", positionMs=");
        builder.append(this.positionMs);
        HashBuilder.appendLong(builder, ", durationMs=", this.durationMs, ", speed=");
        return builder.append(this.speed).append(")").toString();
    }
}
