/*
 * An immutable pair of a library state and its list of external recording entries. Two snapshots
 * are equal when their states are identical and their entries match through d3.h_2.a.
 */
package app.media;

import java.util.List;

public final class RecordingLibrarySnapshot {
    public final RecordingState state;
    public final List<ExternalRecordingEntry> entries;

    public RecordingLibrarySnapshot(RecordingState state, List<ExternalRecordingEntry> entries) {
        this.state = state;
        this.entries = entries;
    }

    /**
     * Used for states that carry no entries. It stores q2.p_2.b, so entries is never null here.
     */
    public RecordingLibrarySnapshot(RecordingState state) {
        this.state = state;
        this.entries = q2.p_2.b;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof RecordingLibrarySnapshot) {
            RecordingLibrarySnapshot snapshot = (RecordingLibrarySnapshot) other;
            if (this.state == snapshot.state && d3.h_2.a(this.entries, snapshot.entries)) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Both fields are dereferenced, so state and entries must be non-null. State weighs 31
        // times as much as entries in the hash.
        return this.entries.hashCode() + (this.state.hashCode() * 31);
    }

    public String toString() {
        return "RecordingLibrarySnapshot(state=" + this.state + ", entries=" + this.entries + ")";
    }
}
