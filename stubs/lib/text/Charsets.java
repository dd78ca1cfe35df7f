// Stand-in for kotlin.text.Charsets under the name text.Charsets: UTF8, and defaultCharset (the
// charset Kotlin's String.toByteArray() and String(bytes) default to, UTF-8).
package text;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset UTF8 = h3.a_2.a;
    public static final Charset defaultCharset = h3.a_2.a;
}
