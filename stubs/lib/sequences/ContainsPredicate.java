// Stand-in for kotlin's Iterable.asSequence (g3.f_2) under the name sequences.ContainsPredicate.
package sequences;

public final class ContainsPredicate extends g3.f_2 {
    public ContainsPredicate(int kind, Object source) {
        super(kind, source);
    }
}
