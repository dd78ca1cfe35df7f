// Stand-in for kotlin.text.StringsKt.toLongOrNull under the name text.LongParser.
package text;

public final class LongParser {
    public static Long toLongOrNull(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
