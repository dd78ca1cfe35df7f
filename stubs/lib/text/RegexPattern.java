// Stand-in for kotlin.text.Regex under the name text.RegexPattern; findAll hands on to kotlin's
// Regex.
package text;

import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class RegexPattern extends h3.f_2 {
    private final Regex regex;

    public RegexPattern(String pattern) {
        super(pattern);
        this.regex = new Regex(pattern);
    }

    public Sequence<MatchResult> findAll(CharSequence input) {
        return regex.findAll(input, 0);
    }
}
