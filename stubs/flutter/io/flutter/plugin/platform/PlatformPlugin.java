// Stand-in for the Flutter engine: io.flutter.plugin.platform.PlatformPlugin (minified e): the
// activity (a_3), the last system chrome style (d), the system UI visibility flags (e) and whether
// the decor stopped fitting system windows (f). b applies the flags and the style to the window.
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    public final Activity a_3;
    public Object d;
    public int e = 1280;
    public boolean f;

    public PlatformPlugin(Activity activity) {
        this.a_3 = activity;
    }

    /** setSystemChromeSystemUIOverlayStyle: the stand-in draws no chrome, it keeps the style. */
    public void a(Object style) {
        this.d = style;
    }

    /** updateSystemUiOverlays. */
    public void b() {
        a_3.getWindow().getDecorView().setSystemUiVisibility(e);
        if (d != null) {
            a(d);
        }
    }
}
