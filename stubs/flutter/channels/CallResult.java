// Stand-in for the Flutter engine: io.flutter.plugin.common.MethodChannel.Result, the answer to a
// method call on a system channel.
package channels;

public interface CallResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
