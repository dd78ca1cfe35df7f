// Stand-in for WorkManager's NetworkRequestCompat the first commit types: the
// same value as network.NetworkRequest, under this name.
package androidx.work.impl.utils;

public final class NetworkRequestCompat extends network.NetworkRequest {
    public NetworkRequestCompat(android.net.NetworkRequest networkRequest) {
        super(networkRequest);
    }
}
