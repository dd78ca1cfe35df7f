// Stand-in for androidx.window's SidecarWindowBackend: the shared instance c, created once under
// lock d, over a sidecar that may be null.
package z0;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class l_2 implements x0.a_2 {
    public static volatile l_2 c;
    public static final ReentrantLock d = new ReentrantLock();
    public final j_2 sidecar;
    public final CopyOnWriteArrayList<androidx.core.util.Consumer> callbacks = new CopyOnWriteArrayList<>();

    public l_2(j_2 sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void b(androidx.core.util.Consumer callback) {
        callbacks.remove(callback);
    }
}
