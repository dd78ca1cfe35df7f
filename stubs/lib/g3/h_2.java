// Stand-in for the minified kotlin.sequences.SequencesKt helpers the first commit calls as g3.h_2:
// asSequence(Iterator) (N), distinct (O), mapNotNull (P), toList (Q); they hand on to kotlin's.
package g3;

import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class h_2 {
    public static <T> Sequence<T> N(Iterator<T> iterator) {
        return SequencesKt.asSequence(iterator);
    }

    public static <T> Sequence<T> O(Sequence<T> sequence) {
        return SequencesKt.distinct(sequence);
    }

    public static d_2 P(Sequence<Object> sequence, c3.l_2 transform) {
        return new d_2(SequencesKt.map(sequence, transform::h), false, item -> item == null);
    }

    public static <T> List<T> Q(Sequence<T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
