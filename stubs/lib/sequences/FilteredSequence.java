// Stand-in for kotlin.sequences.FilteringSequence (g3.d_2) under the name
// sequences.FilteredSequence.
package sequences;

import kotlin.sequences.Sequence;

public final class FilteredSequence extends g3.d_2 {
    public FilteredSequence(Sequence<?> sequence, boolean sendWhen, c3.l_2 predicate) {
        super(sequence, sendWhen, predicate);
    }
}
