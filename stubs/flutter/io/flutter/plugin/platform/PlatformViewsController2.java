// Stand-in for the Flutter engine: the second platform views controller (minified i) as
// app.data.PlatformViewForwarder uses it: FlutterJNI (e), the accessibility delegate (g), the
// factory registry (b) reached through o.c, and d (a view id is about to be used) and g (detach),
// which the stand-in, holding no views, has nothing to do for.
package io.flutter.plugin.platform;

public class PlatformViewsController2 {
    public io.flutter.embedding.engine.FlutterJNI e;
    public final AccessibilityEventsDelegate g = new AccessibilityEventsDelegate();
    public PlatformViewsController2 o;
    public Object c;
    public registry.FactoryRegistry b = new registry.FactoryRegistry();

    public void d(int viewId) {
    }

    public void g() {
    }
}
