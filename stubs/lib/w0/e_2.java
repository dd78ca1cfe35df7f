// Stand-in for androidx.window's SafeWindowLayoutComponentProvider: finds the vendor's
// WindowLayoutComponent through the class loader, or null where the device has no extensions.
package w0;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class e_2 {
    private final ClassLoader loader;

    public e_2(ClassLoader loader, androidx.window.core.ConsumerAdapter consumerAdapter) {
        this.loader = loader;
    }

    public WindowLayoutComponent a() {
        try {
            Class<?> provider = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
            Object extensions = provider.getMethod("getWindowExtensions").invoke(null);
            Object component = extensions.getClass().getMethod("getWindowLayoutComponent").invoke(extensions);
            return component instanceof WindowLayoutComponent ? (WindowLayoutComponent) component : null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
