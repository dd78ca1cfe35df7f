// Stand-in for the minified kotlin.text.Regex the first commit calls as h3.f_2 (matches is a),
// backed by java.util.regex. The text. regex names extend it.
package h3;

import java.util.regex.Pattern;

public class f_2 {
    public final Pattern pattern;

    public f_2(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }

    public final boolean a(CharSequence input) {
        return pattern.matcher(input).matches();
    }
}
