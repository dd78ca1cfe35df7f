// Stand-in for androidx.window's ConsumerAdapter (bridges java.util.function.Consumer to the
// extensions' own Consumer through the class loader).
package androidx.window.core;

/**
 * Holds the loader only and builds no adapted consumers, unlike the library class.
 */
public final class ConsumerAdapter {
    public final ClassLoader a;

    public ConsumerAdapter(ClassLoader loader) {
        this.a = loader;
    }
}
