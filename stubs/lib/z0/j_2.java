// Stand-in for androidx.window's SidecarCompat: e() says whether the device's sidecar library is
// usable (here: whether its interface can be loaded).
package z0;

import android.content.Context;

public final class j_2 {
    public final Context context;

    public j_2(Context context) {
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
