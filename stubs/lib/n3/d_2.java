// Stand-in for the minified kotlinx.coroutines.flow.internal.ChannelFlowOperator the first commit
// types as n3.d_2: e is the upstream flow.
package n3;

public abstract class d_2 extends c_2 {
    public final m3.g_2 e;

    protected d_2(m3.g_2 flow) {
        this.e = flow;
    }
}
