// Stand-in for kotlin.coroutines.EmptyCoroutineContext as the first commit names it here
// (context.EmptyContext.INSTANCE): flow.ConstraintFlow reads it as the served empty context.
package context;

/**
 * Unlike kotlin's EmptyCoroutineContext, this object implements no CoroutineContext and has no
 * members.
 */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
