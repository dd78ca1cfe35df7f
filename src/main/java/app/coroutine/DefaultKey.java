/*
 * Key with no state of its own, used through one shared instance and compared by identity.
 */
package app.coroutine;

public final class DefaultKey implements ContextKey {
    public static final DefaultKey INSTANCE = new DefaultKey();
}
