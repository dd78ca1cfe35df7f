// Stand-in for the minified kotlin.comparisons comparator (compareBy / thenBy) the first commit
// names sorting.PrioritizedComparator; only app.media.SortComparator casts to it. It hands each
// comparison on to the comparator it was built with.
package sorting;

import java.util.Comparator;

public final class PrioritizedComparator<T> implements Comparator<T> {
    public final Comparator<T> comparator;

    public PrioritizedComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T a, T b) {
        return comparator.compare(a, b);
    }
}
