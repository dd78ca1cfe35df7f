// Stand-in for the Flutter engine: the minified interface (io.flutter.plugin.editing.a) that
// app.data.PlatformChannelBridge implements; only its q is named.
package io.flutter.plugin.editing;

public interface a_2 {
    boolean q();
}
