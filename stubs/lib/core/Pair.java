// Stand-in for kotlin.Pair under the name core.Pair.
package core;

public final class Pair extends p2.Pair {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
