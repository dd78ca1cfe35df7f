// Stand-in for the minified kotlin.text.StringsKt.replace (case-sensitive) the first commit calls
// as h3.o_2.g0.
package h3;

public final class o_2 {
    public static String g0(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
