// Stand-in for kotlin.sequences.SequencesKt.constrainOnce under the name sequences.Sequences.
package sequences;

import kotlin.sequences.Sequence;

public final class Sequences {
    public static ConstrainedOnceSequence constrainOnce(Sequence<?> sequence) {
        // Wraps every sequence again, while Kotlin's constrainOnce returns an already constrained
        // sequence unchanged.
        return new ConstrainedOnceSequence(sequence);
    }
}
