// Stand-in for the Flutter engine: the minified platform view wrapper (io.flutter.plugin.platform.g)
// the platform views controller keeps by view id; only the type is named.
package io.flutter.plugin.platform;

public class PlatformViewWrapper {
}
