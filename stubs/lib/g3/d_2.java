// Stand-in for the minified kotlin.sequences.FilteringSequence the first commit calls as g3.d_2:
// the elements of sequence for which predicate gives sendWhen. sequences.FilteredSequence
// extends it.
package g3;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public class d_2 implements Sequence<Object> {
    public final Sequence<?> sequence;
    public final boolean sendWhen;
    public final c3.l_2 predicate;

    public d_2(Sequence<?> sequence, boolean sendWhen, c3.l_2 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator<Object> iterator() {
        return new b_2(this);
    }
}
