// Stand-in for WorkManager's Logger as the first commit names it (work.Logger.get().debug(tag,
// message)): writes to android.util.Log.
package work;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
