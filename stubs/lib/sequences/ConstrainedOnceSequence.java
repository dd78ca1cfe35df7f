// Stand-in for kotlin.sequences.ConstrainedOnceSequence (a sequence that may be iterated only
// once) under the name sequences.ConstrainedOnceSequence.
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.sequences.Sequence;

public final class ConstrainedOnceSequence implements Sequence<Object> {
    private final AtomicReference<Sequence<?>> sequence;

    public ConstrainedOnceSequence(Sequence<?> sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<Object> iterator() {
        Sequence<?> source = sequence.getAndSet(null);
        if (source == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return (Iterator<Object>) source.iterator();
    }
}
