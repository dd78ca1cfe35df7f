// Stand-in for the minified kotlin.collections.CollectionsKt.asSequence (an Iterable as a
// kotlin.sequences.Sequence, kind 2 of a merged class) the first commit calls as g3.f_2;
// sequences.ContainsPredicate extends it.
package g3;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public class f_2 implements Sequence<Object> {
    private final Iterable<?> source;

    public f_2(int kind, Object source) {
        this.source = (Iterable<?>) source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return (Iterator<Object>) source.iterator();
    }
}
