// Stand-in for the minified iterator of kotlin.sequences.FilteringSequence (g3.d_2) the first
// commit calls as g3.b_2.
package g3;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class b_2 implements Iterator<Object> {
    private final d_2 filter;
    private final Iterator<?> iterator;
    private boolean ready;
    private Object nextItem;

    public b_2(d_2 filter) {
        this.filter = filter;
        this.iterator = filter.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        while (!ready && iterator.hasNext()) {
            Object item = iterator.next();
            if (Boolean.valueOf(filter.sendWhen).equals(filter.predicate.h(item))) {
                nextItem = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        ready = false;
        Object item = nextItem;
        nextItem = null;
        return item;
    }
}
