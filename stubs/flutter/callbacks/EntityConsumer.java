// Stand-in for the Flutter engine: BasicMessageChannel.Reply as SettingsChannel's configuration
// queue uses it (the framework's answer removes a settings generation), with onGenerationRemoved.
package callbacks;

public interface EntityConsumer extends io.flutter.plugin.common.BasicMessageReply {
    void onGenerationRemoved(Object reply);

    @Override
    default void c(Object reply) {
        onGenerationRemoved(reply);
    }
}
