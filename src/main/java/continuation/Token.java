/*
 * Immutable wrapper around one int that is fixed at construction.
 */
package continuation;

public final class Token {
    public final int value;

    public Token(int value) {
        this.value = value;
    }
}
