// Stand-in for androidx.window's empty extension backend (vendor API level below 1).
package androidx.window.layout.adapter.extensions;


public class ExtensionWindowBackendApi0 implements androidx.window.layout.adapter.WindowBackend {
    @Override
    public void b(androidx.core.util.Consumer callback) {
    }
}
