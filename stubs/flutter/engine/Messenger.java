// Stand-in for the Flutter engine: the DartMessenger behind the DartExecutor, under the name
// app.data.PlatformChannelBridge forwards to.
package engine;

public interface Messenger extends io.flutter.plugin.common.BinaryMessenger {
}
