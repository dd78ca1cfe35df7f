// Stand-in for the Flutter engine: io.flutter.plugin.common.BasicMessageChannel.Reply (minified),
// through which a message handler answers.
package u3;

public interface BasicMessageReply {
    void c(Object reply);
}
