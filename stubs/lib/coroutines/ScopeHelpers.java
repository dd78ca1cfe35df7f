// Stand-in for the kotlinx.coroutines builders as the first commit names them here
// (coroutines.ScopeHelpers): launch and scopeOf are j3.x_2's n and b.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ScopeHelpers {
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Object block, int mask) {
        return j3.x_2.n(scope, context, start, block, mask);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return j3.x_2.b(context);
    }
}
