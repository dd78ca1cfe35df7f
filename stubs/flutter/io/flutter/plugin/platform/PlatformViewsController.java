// Stand-in for the Flutter engine: io.flutter.plugin.platform.PlatformViewsController (minified
// j), with the fields app.data.PlatformChannelBridge reads: the factory registry (b), context (c),
// flutter view (d), FlutterJNI (e), texture registry (f), text input plugin (g), the views by id
// (j platform views, l virtual displays, o view wrappers), r (synchronize to the native view
// hierarchy) and the motion event tracker (u).
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;

public class PlatformViewsController {
    public registry.FactoryRegistry b = new registry.FactoryRegistry();
    public Context c;
    public Object d;
    public io.flutter.embedding.engine.FlutterJNI e = new io.flutter.embedding.engine.FlutterJNI();
    public Object f;
    public io.flutter.plugin.editing.TextInputPlugin g;
    public final SparseArray<Object> j = new SparseArray<>();
    public final SparseArray<Object> l = new SparseArray<>();
    public final SparseArray<Object> o = new SparseArray<>();
    public boolean r = true;
    public final io.flutter.embedding.android.MotionEventTracker u = new io.flutter.embedding.android.MotionEventTracker();
    /** The channel handler (v) and the accessibility delegate (i). */
    public f_2 v;
    public final AccessibilityEventsDelegate i = new AccessibilityEventsDelegate();

    /** clearFocus and onDetachedFromJNI: the stand-in shows no views, so there is nothing to do. */
    public void d(int viewId) {
    }

    public void g() {
    }

    /** Whether the view id belongs to a platform view (as opposed to a virtual display). */
    public boolean b(int viewId) {
        return j.get(viewId) != null;
    }

    /** toPhysicalPixels. */
    public int i(double logicalPixels) {
        return (int) Math.round(logicalPixels * c.getResources().getDisplayMetrics().density);
    }

    /** ensureValidRequest: only the directions 0 (LTR) and 1 (RTL) are accepted. */
    public static void c(PlatformViewsController controller, viewrequests.ViewCreationRequest request) {
        if (request.direction != 0 && request.direction != 1) {
            throw new IllegalStateException("Trying to create a view with unknown direction value: "
                    + request.direction + "(view id: " + request.viewId + ")");
        }
    }
}
