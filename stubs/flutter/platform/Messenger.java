// Stand-in for the Flutter engine: the DartExecutor (a BinaryMessenger) under the name
// platform.Messenger.
package platform;

public interface Messenger extends io.flutter.plugin.common.BinaryMessenger {
}
