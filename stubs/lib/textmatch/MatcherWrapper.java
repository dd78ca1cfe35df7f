// Stand-in for kotlin.text.MatcherMatchResult (a regex match: its matcher and input) under the
// name textmatch.MatcherWrapper; text.MatcherWrapper extends it.
package textmatch;

import java.util.regex.Matcher;

public class MatcherWrapper {
    public final Matcher matcher;
    public final CharSequence input;

    public MatcherWrapper(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
