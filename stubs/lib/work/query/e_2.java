// Stand-in for WorkManager's minified Constraints the first commit builds as work.query.e_2: the
// same row as work.query.Constraints, under this name.
package work.query;

import java.util.Set;

import network.NetworkRequest;

public final class e_2 extends Constraints {
    public e_2(NetworkRequest requiredNetworkRequest, NetworkType requiredNetworkType, boolean requiresCharging,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
            long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        super(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
                requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers);
    }
}
