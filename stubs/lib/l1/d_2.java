// Stand-in for WorkManager's minified NetworkRequestCompat the first commit types as l1.d_2: the
// same value as network.NetworkRequest, under this name.
package l1;

public final class d_2 extends network.NetworkRequest {
    public d_2(android.net.NetworkRequest networkRequest) {
        super(networkRequest);
    }
}
