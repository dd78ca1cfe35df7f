// Stand-in for the minified kotlin.text.Charsets the first commit calls as h3.a_2 (UTF_8 is a).
package h3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
