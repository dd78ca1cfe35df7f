// Stand-in for Room's minified TransactionElement (e0.i0_2): c is its context key, which SuspendTask
// kind 0 looks up in the app's own context copy (app.coroutine).
package e0;

public final class i0_2 {
    public static final app.coroutine.ContextKey c = new app.coroutine.ContextKey() {
    };
}
