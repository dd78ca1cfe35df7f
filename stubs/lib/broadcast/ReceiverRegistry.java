// Stand-in for WorkManager's BroadcastReceiverConstraintTracker (broadcast.ReceiverRegistry): the
// lock, the registered listeners, the application context and the broadcast receiver it registers.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ReceiverRegistry {
    public final Object lock = new Object();
    public final Set receivers = new LinkedHashSet();
    public Context context;
    public BroadcastReceiver listener;
}
