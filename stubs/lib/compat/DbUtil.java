// Stand-in for the minified helpers the first commit calls as compat.DbUtil: androidx.core's
// WindowCompat.setDecorFitsSystemWindows, and util.DbUtil's (throwOnFailure).
package compat;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class DbUtil extends util.DbUtil {
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? flags & ~1792 : flags | 1792);
    }
}
