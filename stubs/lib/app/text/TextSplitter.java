// Stand-in for kotlin.text.StringsKt.split(vararg chars) under the name app.text.TextSplitter.
package app.text;

import java.util.List;

public final class TextSplitter {
    public static List<String> split(CharSequence text, char[] delimiters) {
        return h3.g_2.r0(text, delimiters);
    }
}
