// Stand-in for androidx.window's extension backend for vendor API level 2 and above.
package androidx.window.layout.adapter.extensions;

import androidx.window.extensions.layout.WindowLayoutComponent;

/**
 * Unregistering does nothing here, unlike the library's.
 */
public final class ExtensionWindowBackendApi2 extends ExtensionWindowBackendApi0 {
    public final WindowLayoutComponent component;

    public ExtensionWindowBackendApi2(WindowLayoutComponent component) {
        this.component = component;
    }
}
