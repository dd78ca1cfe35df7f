// Stand-in for AppCompat's ResourceManagerInternal as the first commit's tint code reads it
// (app.callguard.policy.d_2): b is its default tint mode.
package app.callguard.policy;

import android.graphics.PorterDuff;

public final class d_2 {
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;
}
