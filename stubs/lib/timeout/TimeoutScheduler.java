// Stand-in for WorkManager's minified DefaultRunnableScheduler (timeout.TimeoutScheduler): the main
// thread handler its timeouts are posted to.
package timeout;

import android.os.Handler;
import android.os.Looper;

public final class TimeoutScheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
