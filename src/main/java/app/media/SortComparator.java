package app.media;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

import sorting.PrioritizedComparator;
import support.DbUtil;

/**
 * Tie-breaking comparator for recordings. Mode 0 delegates to another {@link SortComparator} and breaks ties by
 * `documentUri` ascending; any other mode delegates to a {@link PrioritizedComparator} and breaks ties by
 * `lastModifiedMs` descending, a missing timestamp counting as 0.
 */
public final class SortComparator extends Object implements Comparator<ExternalRecordingEntry> {

    public final int mode;

    public final Comparator<ExternalRecordingEntry> delegate;

    public SortComparator(Comparator<ExternalRecordingEntry> delegate, int mode) {
        super();
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(
        @NotNull
        ExternalRecordingEntry a,
        @NotNull
        ExternalRecordingEntry b
    ) {
        switch (this.mode) {
            case 0: {
                // Mode 0 requires the delegate to be a SortComparator; any other type throws
                // ClassCastException.
                int baseCmp = ((SortComparator) this.delegate).compare(a, b);
                return baseCmp == 0 ? DbUtil.compareValues(a.documentUri, b.documentUri) : baseCmp;
            }
            default: {
                Long zero = 0L;
                // Any other mode requires a PrioritizedComparator delegate.
                int baseCmp = ((PrioritizedComparator) this.delegate).compare(a, b);
                if (baseCmp == 0) {
                    Long bModified = b.lastModifiedMs;
                    Long aModified = a.lastModifiedMs;
                    // b's timestamp comes first in the comparison, giving newest first. A missing
                    // timestamp counts as 0, so for a=5 and b=null, a sorts before b.
                    baseCmp = DbUtil.compareValues(bModified == null ? zero : bModified, aModified != null ? aModified : zero);
                }
                return baseCmp;
            }
        }
    }
}
