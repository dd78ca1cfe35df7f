// Stand-in for androidx.window's extension backend for vendor API level 1 (component and
// consumer adapter).
package y0;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class c_2 extends a_2 {
    public final WindowLayoutComponent component;
    public final androidx.window.core.ConsumerAdapter adapter;

    public c_2(WindowLayoutComponent component, androidx.window.core.ConsumerAdapter adapter) {
        this.component = component;
        this.adapter = adapter;
    }
}
