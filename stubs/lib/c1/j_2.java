// Stand-in for the minified kotlin precondition helper the first commit calls as c1.j_2.i(message):
// throws IllegalStateException(message) (error / check failed).
package c1;

public final class j_2 {
    public static void i(String message) {
        throw new IllegalStateException(message);
    }
}
