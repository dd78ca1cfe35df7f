// Stand-in for the Flutter engine: io.flutter.plugin.common.MethodChannel (minified into
// androidx.lifecycle.s by R8): messenger, name (d_3) and method codec (e_3); c is the field the
// merged classes keep their state in. C (setMethodCallHandler) keeps the handler: the stand-in
// engine runs no Dart side that would call the engine's own system channels.
package io.flutter.plugin.common;

public class MethodChannel {
    public final io.flutter.plugin.common.BinaryMessenger messenger;
    public final Object d_3;
    public final Object e_3;
    public Object c;
    public Object handler;

    public MethodChannel(io.flutter.plugin.common.BinaryMessenger messenger, String name, Object codec) {
        this.messenger = messenger;
        this.d_3 = name;
        this.e_3 = codec;
    }

    public void C(Object handler) {
        // Unlike the engine's, this registers nothing with the messenger.
        this.handler = handler;
    }
}
