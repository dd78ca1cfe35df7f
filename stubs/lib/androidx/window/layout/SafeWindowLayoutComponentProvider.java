// Stand-in for androidx.window's SafeWindowLayoutComponentProvider: finds the vendor's
// WindowLayoutComponent through the class loader, or null where the device has no extensions.
package androidx.window.layout;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class SafeWindowLayoutComponentProvider {
    private final ClassLoader loader;

    public SafeWindowLayoutComponentProvider(ClassLoader loader, androidx.window.core.ConsumerAdapter consumerAdapter) {
        this.loader = loader;
    }

    /**
     * Returns the component without the library provider's reflective method checks, and ignores
     * the consumer adapter.
     */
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
