// Stand-in for the minified iterator over a list (kotlin's AbstractList iterator, kind 2 of a
// merged class) the first commit calls as d3.a_2; app.lang.IndexedIterator extends it.
package d3;

import java.util.Iterator;

public class a_2 implements Iterator<Object> {
    private final Iterator<?> iterator;

    public a_2(int kind, Object list) {
        this.iterator = ((Iterable<?>) list).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }
}
