// Stand-in for kotlin.text.StringsKt.substringAfterLast under the name text.StringUtil.
package text;

public final class StringUtil {
    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return h3.g_2.t0(text, delimiter, missingDelimiterValue);
    }
}
