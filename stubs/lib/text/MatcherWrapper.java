// Stand-in for kotlin.text.MatcherMatchResult under the name text.MatcherWrapper.
package text;

import java.util.regex.Matcher;

public final class MatcherWrapper extends textmatch.MatcherWrapper {
    public MatcherWrapper(Matcher matcher, CharSequence input) {
        super(matcher, input);
    }
}
