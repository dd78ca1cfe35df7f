// Stand-in for androidx.window's SidecarCompat version lookup: the device's sidecar API version,
// or null where the device has no sidecar library.
package androidx.window.layout.adapter.sidecar;

public final class SidecarVersion {
    public static androidx.window.core.Version b() {
        try {
            Class<?> provider = Class.forName("androidx.window.sidecar.SidecarProvider");
            String version = (String) provider.getMethod("getApiVersion").invoke(null);
            // A suffix after the patch number makes parseInt throw, so null results; the library's
            // parser accepts one.
            String[] parts = version.split("\\.");
            return new androidx.window.core.Version(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return null;
        }
    }
}
