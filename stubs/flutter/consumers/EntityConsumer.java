// Stand-in for the Flutter engine: BasicMessageChannel.Reply as the first commit's IncomingReply
// (app.data.EntityWriter) implements it, with accept; c and reply are its other names.
package consumers;

public interface EntityConsumer extends io.flutter.plugin.common.BasicMessageReply {
    void accept(Object reply);

    @Override
    default void c(Object reply) {
        accept(reply);
    }

    default void reply(Object reply) {
        accept(reply);
    }
}
