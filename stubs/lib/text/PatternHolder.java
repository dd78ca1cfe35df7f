// Stand-in for kotlin.text.Regex (its pattern) under the name text.PatternHolder.
package text;

public final class PatternHolder extends h3.f_2 {
    public PatternHolder(String pattern) {
        super(pattern);
    }
}
