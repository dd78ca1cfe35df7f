// Stand-in for the Flutter engine: the DartExecutor (a BinaryMessenger) under the minified name a2.b.
package a2;

public interface DartExecutor extends io.flutter.plugin.common.BinaryMessenger {
}
