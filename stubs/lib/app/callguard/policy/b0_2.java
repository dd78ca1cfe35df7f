// Stand-in for AppCompat's ThemeUtils, which the first commit's tint tables (CallGuardRepository's
// no-argument form) call as app.callguard.policy.b0_2: the state sets, and theme colours read
// through the context's theme (a = disabled colour, b = colour, c = colour state list).
package app.callguard.policy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public final class b0_2 {
    /** DISABLED_STATE_SET. */
    public static final int[] b = {-android.R.attr.state_enabled};
    /** FOCUSED_STATE_SET. */
    public static final int[] c = {android.R.attr.state_focused};
    /** PRESSED_STATE_SET. */
    public static final int[] d_3 = {android.R.attr.state_pressed};
    /** CHECKED_STATE_SET. */
    public static final int[] e = {android.R.attr.state_checked};
    /** EMPTY_STATE_SET. */
    public static final int[] f = new int[0];

    /** getDisabledThemeAttrColor: the colour's disabled state, or the colour at the theme's disabledAlpha. */
    public static int a(Context context, int attr) {
        ColorStateList list = c(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(b, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = b(context, attr);
        return Color.argb(Math.round(Color.alpha(color) * value.getFloat()), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** getThemeAttrColor. */
    public static int b(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** getThemeAttrColorStateList. */
    public static ColorStateList c(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }
}
