package app.coroutine;

/**
 * Key of a context element. It declares no members; elements are found by key identity.
 */
public interface ContextKey {
}
