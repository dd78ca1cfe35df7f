// Stand-in for the Flutter engine: io.flutter.plugin.common.BasicMessageChannel, the part that
// holds the channel and sends. Registering a handler (BasicMessageChannel.setMessageHandler) wraps
// it in the first commit's app.data.MessageChannelHandler, so that part lives with the app code in
// io/flutter/plugin/common/BasicMessageChannel.java (src/main/java).
package messaging;

import java.nio.ByteBuffer;

public class ChannelDescriptor {
    public final io.flutter.plugin.common.BinaryMessenger messenger;
    public final String name;
    public final io.flutter.plugin.common.MessageCodec codec;
    /** The task queue the handler runs on; null for the platform thread. */
    public final Object d;

    public ChannelDescriptor(io.flutter.plugin.common.BinaryMessenger messenger, String name, io.flutter.plugin.common.MessageCodec codec, Object queue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.d = queue;
    }

    /** send: encodes message and hands the decoded answer to callback, when there is one. */
    public void h(Object message, io.flutter.plugin.common.BasicMessageReply callback) {
        messenger.send(name, codec.map(message), callback == null ? null : (ByteBuffer reply) -> {
            // An exception from decoding or from the callback escapes here, while the engine's
            // reply handler catches and logs it.
            callback.c(codec.decode(reply));
        });
    }
}
