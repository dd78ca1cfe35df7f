// Stand-in for WorkManager's NetworkRequestCompat as the first commit names it
// (network.NetworkRequest; the minified name androidx.work.impl.utils.NetworkRequestCompat extends it): the platform NetworkRequest a
// work item requires, or null for none.
package network;

public class NetworkRequest {
    public final android.net.NetworkRequest networkRequest;

    public NetworkRequest(android.net.NetworkRequest networkRequest) {
        this.networkRequest = networkRequest;
    }
}
