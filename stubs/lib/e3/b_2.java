// Stand-in for the minified kotlin.ranges.IntRange the first commit calls as e3.b_2: the ints
// first..last, iterated by e3.a_2.
package e3;

public final class b_2 implements Iterable<Integer> {
    public final int first;
    public final int last;

    public b_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public a_2 iterator() {
        return new a_2(first, last);
    }
}
