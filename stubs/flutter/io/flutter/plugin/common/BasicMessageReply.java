// Stand-in for the Flutter engine: io.flutter.plugin.common.BasicMessageChannel.Reply,
// through which a message handler answers.
package io.flutter.plugin.common;

public interface BasicMessageReply {
    void c(Object reply);
}
