// Stand-in for the minified library type a continuation frame keeps in its state field
// (continuation.ContinuationState); nothing reads it, so only the type is declared.
package continuation;

public final class ContinuationState {
}
