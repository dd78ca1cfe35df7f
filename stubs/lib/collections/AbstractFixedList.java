// Stand-in for kotlin.collections.AbstractList (a read-only list sized by getSize) under the name
// collections.AbstractFixedList.
package collections;

import java.util.AbstractList;

public abstract class AbstractFixedList extends AbstractList<Object> {
    protected AbstractFixedList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
