// Stand-in for Room's TransactionElement: c is its context key, which SuspendTask
// kind 0 looks up in the app's own context copy (app.coroutine).
package androidx.room;

public final class TransactionElement {
    public static final app.coroutine.ContextKey c = new app.coroutine.ContextKey() {
    };
}
