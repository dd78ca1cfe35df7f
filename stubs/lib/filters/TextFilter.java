// Stand-in for libphonenumber's PhoneNumberDesc as the first commit reads it: the national number
// pattern (empty when the description has none).
package filters;

public class TextFilter {
    public final String pattern;

    public TextFilter(String pattern) {
        this.pattern = pattern;
    }
}
