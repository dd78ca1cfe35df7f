// Stand-in for the Flutter engine: io.flutter.plugin.common.BinaryMessenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, messaging.Reply reply);

    void setMessageHandler(String channel, messaging.MessageHandler handler);

    void setMessageHandlerOnQueue(String channel, messaging.MessageHandler handler, queues.TaskQueueToken queue);

    queues.TaskQueueToken makeBackgroundTaskQueue(messaging.QueueOptions options);
}
