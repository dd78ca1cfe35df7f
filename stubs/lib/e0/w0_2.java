// Stand-in for Room's minified database type SuspendTask kind 1 calls as e0.w0_2.b(database,
// continuation): a suspend member of the database. Nothing in the tree builds one, so the body is
// left to a subclass.
package e0;

import kotlin.coroutines.Continuation;

public abstract class w0_2 {
    public static Object b(w0_2 database, Continuation continuation) {
        return database.b(continuation);
    }

    protected abstract Object b(Continuation continuation);
}
