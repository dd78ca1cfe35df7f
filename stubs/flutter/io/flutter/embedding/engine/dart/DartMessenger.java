// Stand-in for the Flutter engine: io.flutter.embedding.engine.dart.DartMessenger. Messages from
// the UI (handleMessageFromDart) go to the handler registered for their channel, on the calling
// thread; with no handler, or when the handler throws, the UI gets a null reply, as from the
// engine. Messages the app sends to the UI (send) are recorded in `sent` and answered by `ui`,
// which by default gives the encoded empty list a Pigeon Dart handler of a void method replies.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class DartMessenger implements engine.Messenger {
    /** One message the app sent to the UI. */
    public static final class Sent {
        public final String channel;
        public final ByteBuffer message;

        Sent(String channel, ByteBuffer message) {
            this.channel = channel;
            this.message = message;
        }
    }

    private final Map<String, messaging.MessageHandler> handlers = new HashMap<>();
    public final List<Sent> sent = new ArrayList<>();
    public BiFunction<String, ByteBuffer, ByteBuffer> ui = (channel, message) -> {
        ByteBuffer emptyList = ByteBuffer.allocateDirect(2);
        emptyList.put((byte) 12).put((byte) 0).flip();
        return emptyList;
    };

    @Override
    public synchronized void setMessageHandler(String channel, messaging.MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void setMessageHandlerOnQueue(String channel, messaging.MessageHandler handler, queues.TaskQueueToken queue) {
        // The queue is ignored, unlike the engine, which runs the handler on that task queue; here
        // it runs on the thread that delivers the message.
        setMessageHandler(channel, handler);
    }

    @Override
    public queues.TaskQueueToken makeBackgroundTaskQueue(messaging.QueueOptions options) {
        // This token names no thread, whereas the engine's token stands for a background queue.
        return new queues.TaskQueueToken() {
        };
    }

    @Override
    public void send(String channel, ByteBuffer message, messaging.Reply reply) {
        synchronized (this) {
            sent.add(new Sent(channel, message));
        }
        ByteBuffer answer = ui.apply(channel, message);
        if (reply != null) {
            reply.reply(answer);
        }
    }

    /** Delivers a message from the UI to the handler of its channel. */
    public void handleMessageFromDart(String channel, ByteBuffer message, messaging.Reply reply) {
        messaging.MessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (Exception | Error e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            reply.reply(null);
        }
    }

    public synchronized boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }
}
