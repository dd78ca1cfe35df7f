// Stand-in for the device's androidx.window extensions interface (a vendor library on a phone);
// only the type is named by the first commit.
package androidx.window.extensions.layout;

public interface WindowLayoutComponent {
}
