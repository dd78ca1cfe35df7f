// Stand-in for the Flutter engine: BinaryMessenger.BinaryReply under the name
// messaging.ReplyCallback.
package messaging;

public interface ReplyCallback extends reply.ReplyCallback {
}
