// Stand-in for AppCompat's DrawableUtils.canSafelyMutateDrawable, which the first commit calls as
// app.callguard.policy.h_2.a: every drawable may be mutated on the API levels this app runs on.
package app.callguard.policy;

import android.graphics.drawable.Drawable;

public final class h_2 {
    public static boolean a(Drawable drawable) {
        return true;
    }
}
