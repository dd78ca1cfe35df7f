// Stand-in for the Flutter engine: the DartExecutor (a BinaryMessenger).
package io.flutter.embedding.engine.dart;

public interface DartExecutor extends io.flutter.plugin.common.BinaryMessenger {
}
