// Stand-in for the Flutter engine: the DartExecutor (a BinaryMessenger) under the name
// messaging.MessageBus.
package messaging;

public interface MessageBus extends io.flutter.plugin.common.BinaryMessenger {
}
