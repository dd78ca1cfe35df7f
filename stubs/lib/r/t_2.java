// Stand-in for the minified androidx.core WindowInsetsCompat, over the platform's WindowInsets.
package r;

import android.view.WindowInsets;
import java.util.Objects;

public final class t_2 {
    public final WindowInsets insets;

    public t_2(WindowInsets insets) {
        this.insets = insets;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof t_2 && Objects.equals(insets, ((t_2) other).insets);
    }

    @Override
    public int hashCode() {
        return insets == null ? 0 : insets.hashCode();
    }
}
