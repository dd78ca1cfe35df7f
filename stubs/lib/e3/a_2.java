// Stand-in for the minified kotlin.ranges.IntProgressionIterator the first commit calls as e3.a_2
// (hasNext is the field d).
package e3;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class a_2 implements Iterator<Integer> {
    private final int last;
    private int next;
    public boolean d;

    public a_2(int first, int last) {
        this.last = last;
        this.next = first;
        this.d = first <= last;
    }

    /**
     * On the empty range (1, 0) this returns 1, where kotlin's IntProgressionIterator throws
     * NoSuchElementException.
     */
    public int nextInt() {
        int value = next;
        if (value == last) {
            if (!d) throw new NoSuchElementException();
            d = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return d;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
