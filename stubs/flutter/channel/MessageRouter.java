// Stand-in for the Flutter engine: BasicMessageChannel.MessageHandler as the first commit's
// IncomingMessageHandler (app.data.MessageChannelHandler) calls it. Every handler is an io.flutter.plugin.common.BasicMessageHandler,
// which answers dispatch through b.
package channel;

public interface MessageRouter {
    void dispatch(Object message, io.flutter.plugin.common.BasicMessageReply reply);
}
