// Stand-in for the Flutter engine: io.flutter.plugin.localization.LocalizationPlugin (its context,
// and localeFromString, which reads a framework locale string such as "en_US" or "zh-Hant-TW").
package localization;

import android.content.Context;
import java.util.Locale;

public class LocaleHelper {
    public final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    public static Locale localeFromString(String localeString) {
        return Locale.forLanguageTag(localeString.replace('_', '-'));
    }
}
