// Stand-in for WorkManager's NetworkRequestCompat as the first commit names it
// (network.NetworkRequest; the minified name l1.d_2 extends it): the platform NetworkRequest a
// work item requires, or null for none.
package network;

public class NetworkRequest {
    public final android.net.NetworkRequest networkRequest;

    public NetworkRequest(android.net.NetworkRequest networkRequest) {
        this.networkRequest = networkRequest;
    }
}
