// Stand-in for the callbackFlow's channel (kotlinx.coroutines ProducerScope.trySend) as the first
// commit names it (channel.LoadResultCall.deliver): sends a constraint state to the flow.
package channel;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

public final class LoadResultCall {
    public final SendChannel channel;

    public LoadResultCall(SendChannel channel) {
        this.channel = channel;
    }

    @SuppressWarnings("unchecked")
    public void deliver(Object value) {
        // Blocks while the channel is full, whereas ProducerScope.trySend fails at once.
        ChannelsKt.trySendBlocking(channel, value);
    }
}
