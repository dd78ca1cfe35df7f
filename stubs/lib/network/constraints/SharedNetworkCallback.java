// Stand-in for WorkManager's SharedNetworkCallback as the first commit names it
// (network.constraints.SharedNetworkCallback): under lock, the listeners (callbacks) that share one
// registered platform callback, and the last network and capabilities it saw. ProcessTask kind 0
// removes a listener and unregisters the shared callback when none is left.
package network.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SharedNetworkCallback {
    public static final Object lock = new Object();
    public static final Map callbacks = new LinkedHashMap();
    /**
     * A bare NetworkCallback that overrides nothing, so no listener hears of network changes,
     * unlike WorkManager's SharedNetworkCallback, which passes them on.
     */
    public static final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback();
    public static Network network;
    public static NetworkCapabilities capabilities;
    public static boolean registered;

    private SharedNetworkCallback() {
    }
}
