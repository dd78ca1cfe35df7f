// Stand-in for the Flutter engine: the minified MethodChannel.Result (h2.i); d is success.
package h2;

public interface MethodResult {
    void d(Object result);
}
