// Stand-in for kotlin.NotImplementedError under the name lang.UnsupportedCallError (the int is
// the unused default-argument mask).
package lang;

public final class UnsupportedCallError extends Error {
    public UnsupportedCallError(int mask) {
        super("An operation is not implemented.");
    }
}
