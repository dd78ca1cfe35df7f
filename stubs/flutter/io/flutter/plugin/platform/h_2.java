// Stand-in for the Flutter engine: the platform-views handler (minified h) that
// app.data.PlatformViewForwarder implements: attach accessibility (a), uses virtual display (b),
// synchronize to native hierarchy (c), clear focus (d), offset (e), set direction (f), detach (g),
// create views (h, k, t), dispose (i), touch (j), resize (n), clear accessibility (p),
// surface control enabled (s).
package io.flutter.plugin.platform;

public interface h_2 {
    void a(io.flutter.view.AccessibilityBridge view);

    boolean b(int viewId);

    void c(boolean enabled);

    void d(int viewId);

    void e(int viewId, double top, double left);

    void f(int viewId, int direction);

    void g();

    void h(request.ViewRequest request);

    void i(int viewId);

    void j(channel.ViewEvent event);

    long k(request.ViewRequest request);

    void n(channel.ViewCommand command, work.query.Check callback);

    void p(int viewId);

    boolean s();

    void t(request.ViewRequest request);
}
