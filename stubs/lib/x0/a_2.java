// Stand-in for the minified androidx.window WindowBackend interface.
package x0;


public interface a_2 {
    /** Unregisters a layout-change callback. */
    void b(androidx.core.util.Consumer callback);
}
