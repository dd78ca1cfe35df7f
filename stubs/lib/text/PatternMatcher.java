// Stand-in for kotlin.text.Regex (matches is a) under the name text.PatternMatcher.
package text;

public final class PatternMatcher extends h3.f_2 {
    public PatternMatcher(String pattern) {
        super(pattern);
    }
}
