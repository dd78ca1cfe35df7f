// Stand-in for the minified androidx.window class that R8 merged: the WindowInfoTracker
// implementation over a backend (field c), and the FoldingFeature type / state values (a name).
package w0;

public final class b_2 implements androidx.window.layout.WindowInfoTracker {
    public static final Object d = new Object();
    public final Object c;

    public b_2(androidx.window.layout.adapter.WindowBackend backend) {
        this.c = backend;
    }

    public b_2(String description) {
        this.c = description;
    }

    @Override
    public String toString() {
        return String.valueOf(c);
    }
}
