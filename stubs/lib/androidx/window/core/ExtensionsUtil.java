// Stand-in for androidx.window's ExtensionsUtil: the vendor API level of the window extensions,
// 0 where the device has none.
package androidx.window.core;

public final class ExtensionsUtil {
    public static int a() {
        try {
            Class<?> provider = Class.forName("androidx.window.extensions.WindowExtensionsProvider");
            Object extensions = provider.getMethod("getWindowExtensions").invoke(null);
            return (Integer) extensions.getClass().getMethod("getVendorApiLevel").invoke(extensions);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return 0;
        }
    }
}
