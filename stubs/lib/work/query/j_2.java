// Stand-in for the minified precondition helper (Kotlin's require failure) the first commit calls
// as work.query.j_2.d: throws IllegalArgumentException with the message.
package work.query;

public final class j_2 {
    public static void d(String message) {
        throw new IllegalArgumentException(message);
    }
}
