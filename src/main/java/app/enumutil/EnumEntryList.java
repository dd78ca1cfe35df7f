/*
 * Exposes a fixed array of enum constants as a read-only, random-access list whose lookups check a
 * single slot, the one at the element's ordinal. Membership and index therefore hold only when the
 * array stores each constant at its own ordinal, as an enum's values() array does.
 */
package app.enumutil;

import java.io.Serializable;
import java.util.RandomAccess;

import collections.AbstractFixedList;
import work.query.HashBuilder;

/** Read-only list over enum constants; membership is checked through the constant's ordinal. */
public final class EnumEntryList extends AbstractFixedList implements w2.a_2, RandomAccess, Serializable {

    public final Enum[] entries;

    public EnumEntryList(Enum[] entries) {
        super(0);
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum<?>))
            return false;
        Enum<?> e = (Enum<?>) element;
        int ordinal = e.ordinal();
        // Identity check at the ordinal slot; for example, with entries {A, C} from an enum A, B,
        // C, C has ordinal 2, which is out of range, so the answer is false.
        return (ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == e;
    }

    @Override
    public final Object get(int index) {
        int length = entries.length;
        // Checked before indexing so callers get an IndexOutOfBoundsException built from both the
        // index and the size.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(HashBuilder.concatIntPair(index, length, "index: ", ", size: "));
        }
        return entries[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum<?>))
            return -1;
        Enum<?> e = (Enum<?>) element;
        int ordinal = e.ordinal();
        return (ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == e ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum<?>))
            return -1;
        Enum<?> e = (Enum<?>) element;
        int ordinal = e.ordinal();
        // Same test as indexOf: with only one candidate slot, the first and last index are the
        // same.
        return (ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == e ? ordinal : -1;
    }
}
