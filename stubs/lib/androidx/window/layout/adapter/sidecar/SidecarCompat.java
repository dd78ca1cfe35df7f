// Stand-in for androidx.window's SidecarCompat: e() says whether the device's sidecar library is
// usable (here: whether its interface can be loaded).
package androidx.window.layout.adapter.sidecar;

import android.content.Context;

public final class SidecarCompat {
    public final Context context;

    public SidecarCompat(Context context) {
        this.context = context;
    }

    public boolean e() {
        try {
            Class.forName("androidx.window.sidecar.SidecarInterface");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
