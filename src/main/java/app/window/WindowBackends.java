package app.window;

import android.content.Context;
import java.math.BigInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowBackends {
   public static final WindowBackends INSTANCE = new WindowBackends();
   public static final p2.j_2 extensionBackendLazy;
   public static final androidx.window.layout.EmptyDecorator fallback;

   static {
      extensionBackendLazy = new p2.j_2(ExtensionBackendInitializer.INSTANCE);
      fallback = androidx.window.layout.EmptyDecorator.a;
   }

   public static final w0.b_2 getBackend(Context context) {
      // The extension backend is preferred. The sidecar path below runs only when it is null.
      androidx.window.layout.adapter.WindowBackend backend = (androidx.window.layout.adapter.WindowBackend)extensionBackendLazy.getValue();
      if (backend == null) {
         // No extension backend: fall back to the shared sidecar backend, created once under its lock
         // The outer check skips locking once the backend is set. The inner check under the lock
         // lets only one thread create it.
         if (androidx.window.layout.adapter.sidecar.SidecarWindowBackend.c == null) {
            ReentrantLock lock = androidx.window.layout.adapter.sidecar.SidecarWindowBackend.d;
            lock.lock();
            try {
               if (androidx.window.layout.adapter.sidecar.SidecarWindowBackend.c == null) {
                  androidx.window.layout.adapter.sidecar.SidecarCompat sidecar = null;
                  try {
                     androidx.window.core.Version version = androidx.window.layout.adapter.sidecar.SidecarVersion.b();
                     if (version != null) {
                        androidx.window.core.Version minimum = androidx.window.core.Version.g;
                        BigInteger actual = (BigInteger)version.f.getValue();
                        // A sidecar is kept only if the version is at least the minimum and e()
                        // returns true. In every other case, including a throw, androidx.window.layout.adapter.sidecar.SidecarWindowBackend.c is still
                        // set with a null sidecar, so the check never repeats.
                        if (actual.compareTo((BigInteger)minimum.f.getValue()) >= 0) {
                           androidx.window.layout.adapter.sidecar.SidecarCompat candidate = new androidx.window.layout.adapter.sidecar.SidecarCompat(context);
                           if (candidate.e()) {
                              sidecar = candidate;
                           }
                        }
                     }
                  } catch (Throwable error) {
                     // a sidecar that cannot be loaded or validated is treated as absent
                  }
                  androidx.window.layout.adapter.sidecar.SidecarWindowBackend.c = new androidx.window.layout.adapter.sidecar.SidecarWindowBackend(sidecar);
               }
            } finally {
               lock.unlock();
            }
         }
         backend = androidx.window.layout.adapter.sidecar.SidecarWindowBackend.c;
      }

      return new w0.b_2(backend);
   }
}
