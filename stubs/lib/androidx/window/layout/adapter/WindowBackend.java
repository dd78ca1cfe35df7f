// Stand-in for the minified androidx.window WindowBackend interface.
package androidx.window.layout.adapter;


public interface WindowBackend {
    /** Unregisters a layout-change callback. */
    void b(androidx.core.util.Consumer callback);
}
