// Stand-in for kotlin.text.Charsets.UTF_8 (Kotlin's default encoding) under the name
// text.Encodings.DEFAULT.
package text;

import java.nio.charset.Charset;

public final class Encodings {
    public static final Charset DEFAULT = h3.a_2.a;
}
