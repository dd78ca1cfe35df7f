// Stand-in for the iterator over a list (d3.a_2) under the name app.lang.IndexedIterator.
package app.lang;

public final class IndexedIterator extends d3.a_2 {
    public IndexedIterator(int kind, Object list) {
        super(kind, list);
    }
}
