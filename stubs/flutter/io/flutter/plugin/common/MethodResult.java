// Stand-in for the Flutter engine: io.flutter.plugin.common.MethodChannel.Result; d is success.
package io.flutter.plugin.common;

public interface MethodResult {
    void d(Object result);
}
