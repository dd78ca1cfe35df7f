// Stand-in for the minified kotlinx.coroutines.channels.BufferedChannel whose receive the DataStore
// actor (SuspendTask kind 15) inlines, typed l3.e_2: d and h update the receive counter and the
// receive segment; v = isClosedForReceive, o = findSegmentReceive, G = updateCellReceive,
// s = sendersCounter, q = receiveException. The served BufferedChannel keeps these private and
// nothing in the tree builds such a channel, so the cell logic is left to a subclass.
package l3;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class e_2 {
    public static final AtomicLongFieldUpdater<e_2> d = AtomicLongFieldUpdater.newUpdater(e_2.class, "receivers");
    public static final AtomicReferenceFieldUpdater<e_2, Object> h =
            AtomicReferenceFieldUpdater.newUpdater(e_2.class, Object.class, "receiveSegment");

    public volatile long receivers;
    public volatile Object receiveSegment;

    public abstract boolean v();

    public abstract m_2 o(long id, m_2 start);

    public abstract Object G(m_2 segment, int index, long counter, Object waiter);

    public abstract long s();

    public abstract Throwable q();
}
