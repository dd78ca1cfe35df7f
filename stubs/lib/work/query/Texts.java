// Stand-in for the minified string concatenation helper the first commit calls as work.query.Texts.
package work.query;

public final class Texts {
    public static String append(String prefix, int value) {
        return prefix + value;
    }
}
