// Stand-in for the Flutter engine: io.flutter.plugin.platform.AccessibilityEventsDelegate (minified
// a): the accessibility bridge the platform views report to.
package io.flutter.plugin.platform;

public class AccessibilityEventsDelegate {
    public io.flutter.view.AccessibilityBridge a;
}
