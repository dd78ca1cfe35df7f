// Stand-in for androidx.window's ConsumerAdapter (bridges java.util.function.Consumer to the
// extensions' own Consumer through the class loader).
package s0;

public final class b_2 {
    public final ClassLoader a;

    public b_2(ClassLoader loader) {
        this.a = loader;
    }
}
