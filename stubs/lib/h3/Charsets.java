// Stand-in for kotlin.text.Charsets under the name h3.Charsets.
package h3;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset UTF_8 = a_2.a;
}
