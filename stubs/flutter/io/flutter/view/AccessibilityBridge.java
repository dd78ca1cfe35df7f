// Stand-in for the Flutter engine: io.flutter.view.AccessibilityBridge (minified j), which the
// platform views controllers are handed; only the type is named.
package io.flutter.view;

public class AccessibilityBridge {
}
