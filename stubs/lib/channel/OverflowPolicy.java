// Stand-in for kotlinx.coroutines' BufferOverflow as the first commit names it
// (channel.OverflowPolicy), handed to flow.ConstraintFlow.
package channel;

public enum OverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
