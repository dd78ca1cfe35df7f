// Stand-in for androidx.core's ColorUtils.compositeColors (the first commit calls it as n.a_2.a):
// foreground drawn over background.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int alpha = 0xFF - ((0xFF - bgAlpha) * (0xFF - fgAlpha) / 0xFF);
        if (alpha == 0) {
            return 0;
        }
        int red = (Color.red(foreground) * 0xFF * fgAlpha + Color.red(background) * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
        int green = (Color.green(foreground) * 0xFF * fgAlpha + Color.green(background) * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
        int blue = (Color.blue(foreground) * 0xFF * fgAlpha + Color.blue(background) * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
        return Color.argb(alpha, red, green, blue);
    }
}
