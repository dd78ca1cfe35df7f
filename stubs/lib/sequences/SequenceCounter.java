// Stand-in for kotlin's Sequence.asIterable (the sequence counted by the caller) under the name
// sequences.SequenceCounter.
package sequences;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class SequenceCounter implements Iterable<Object> {
    private final Sequence<?> sequence;

    public SequenceCounter(Sequence<?> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return (Iterator<Object>) sequence.iterator();
    }
}
