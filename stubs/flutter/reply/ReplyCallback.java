// Stand-in for the Flutter engine: BinaryMessenger.BinaryReply under the name reply.ReplyCallback.
package reply;

public interface ReplyCallback extends handlers.ReplyCallback {
}
