/*
 * Shared input rules: uppercase two- and three-letter country codes, calling codes such as +52 (a
 * plus sign, a nonzero digit, then up to three more; +052 fails), and four protection mode names.
 */
package app.data;

import kotlin.collections.SetsKt;
import java.util.Set;
import text.PatternMatcher;

public abstract class ValidationPatterns {
    public static final PatternMatcher iso2Pattern = new PatternMatcher("^[A-Z]{2}$");
    public static final PatternMatcher iso3Pattern = new PatternMatcher("^[A-Z]{3}$");
    public static final PatternMatcher callingCodePattern = new PatternMatcher("^\\+[1-9][0-9]{0,3}$");
    public static final Set<String> protectionModes;

    static {
        protectionModes = SetsKt.setOf(new String[]{"GENTLE", "BALANCED", "PROTECTOR", "CUSTOM"});
    }
}
