// Stand-in for WorkManager's minified Logger the first commit calls as c1.b0_2.d().a(tag, message)
// (Logger.get().debug): writes to android.util.Log.
package c1;

import android.util.Log;

public final class b0_2 {
    private static final b0_2 INSTANCE = new b0_2();

    public static b0_2 d() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        // Always logs, whereas WorkManager's Logger drops debug messages below its default INFO
        // level.
        Log.d(tag, message);
    }
}
