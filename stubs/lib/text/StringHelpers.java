// Stand-in for kotlin.text.StringsKt helpers under the name text.StringHelpers: isBlank, split by
// chars, substring from an index, trim, truncate (take), normalizeEmail (the trimmed address).
package text;

import java.util.List;

public final class StringHelpers {
    public static boolean isBlank(CharSequence text) {
        return h3.g_2.m0(text);
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        return h3.g_2.r0(text, delimiters);
    }

    public static String substring(String text, int startIndex) {
        return text.substring(startIndex);
    }

    public static String substringFrom(String text, int startIndex) {
        return text.substring(startIndex);
    }

    public static CharSequence trim(CharSequence text) {
        return h3.g_2.v0(text);
    }

    public static CharSequence normalizeEmail(CharSequence email) {
        return h3.g_2.v0(email);
    }

    public static String truncate(String text, int maxLength) {
        return h3.g_2.u0(text, maxLength);
    }
}
