// Stand-in for the Flutter engine: the DartExecutor (a BinaryMessenger) under the name
// app.data.PlatformChannelBridge takes it.
package engine;

public interface CodeExecutor extends io.flutter.plugin.common.BinaryMessenger {
}
