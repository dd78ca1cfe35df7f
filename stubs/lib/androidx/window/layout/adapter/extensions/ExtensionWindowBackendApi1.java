// Stand-in for androidx.window's extension backend for vendor API level 1 (component and
// consumer adapter).
package androidx.window.layout.adapter.extensions;

import androidx.window.extensions.layout.WindowLayoutComponent;

/**
 * Unregistering does nothing here, unlike the library's Api1 backend.
 */
public final class ExtensionWindowBackendApi1 extends ExtensionWindowBackendApi0 {
    public final WindowLayoutComponent component;
    public final androidx.window.core.ConsumerAdapter adapter;

    public ExtensionWindowBackendApi1(WindowLayoutComponent component, androidx.window.core.ConsumerAdapter adapter) {
        this.component = component;
        this.adapter = adapter;
    }
}
