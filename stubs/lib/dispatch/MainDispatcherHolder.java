// Stand-in for kotlinx.coroutines.Dispatchers.Main as the first commit names it here: the main-looper
// dispatcher o3.n_2.a.
package dispatch;

public final class MainDispatcherHolder {
    public static final o3.n_2 dispatcher = o3.n_2.a;
}
