// Stand-in for androidx.window's extension backend for vendor API level 2 and above.
package y0;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class d_2 extends a_2 {
    public final WindowLayoutComponent component;

    public d_2(WindowLayoutComponent component) {
        this.component = component;
    }
}
