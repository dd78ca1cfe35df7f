// Stand-in for androidx.window's SidecarWindowBackend: the shared instance c, created once under
// lock d, over a sidecar that may be null.
package androidx.window.layout.adapter.sidecar;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class SidecarWindowBackend implements androidx.window.layout.adapter.WindowBackend {
    public static volatile SidecarWindowBackend c;
    public static final ReentrantLock d = new ReentrantLock();
    public final SidecarCompat sidecar;
    public final CopyOnWriteArrayList<androidx.core.util.Consumer> callbacks = new CopyOnWriteArrayList<>();

    public SidecarWindowBackend(SidecarCompat sidecar) {
        this.sidecar = sidecar;
    }

    @Override
    public void b(androidx.core.util.Consumer callback) {
        callbacks.remove(callback);
    }
}
