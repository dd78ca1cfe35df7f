// Stand-in for the Flutter engine: BinaryMessenger under the name app.data.PlatformChannelBridge
// (the DartExecutor) implements.
package messaging;

public interface ServiceConfig extends io.flutter.plugin.common.BinaryMessenger {
}
