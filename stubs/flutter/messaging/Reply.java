// Stand-in for the Flutter engine: BinaryMessenger.BinaryReply as the messenger hands it out; it
// is every other name of the reply too.
package messaging;

public interface Reply extends ReplyCallback {
}
