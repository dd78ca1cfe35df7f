// Stand-in for the minified kotlinx.coroutines.channels.ChannelSegment the first commit types as
// l3.m_2: c is the segment id, a is cleanPrev. The served ChannelSegment is internal to its channel,
// and nothing in the tree builds a channel of this kind, so only the members read are declared.
package l3;

public abstract class m_2 {
    public final long c;

    protected m_2(long id) {
        this.c = id;
    }

    public abstract void a();
}
