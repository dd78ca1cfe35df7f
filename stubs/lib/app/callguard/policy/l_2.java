// Stand-in for AppCompat's ResourceManagerInternal.getPorterDuffColorFilter, which the first commit
// calls as app.callguard.policy.l_2.f: a colour filter for colour and mode.
package app.callguard.policy;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class l_2 {
    public static PorterDuffColorFilter f(int color, PorterDuff.Mode mode) {
        // A new filter is made on every call, whereas AppCompat caches one for each colour and
        // mode.
        return new PorterDuffColorFilter(color, mode);
    }
}
