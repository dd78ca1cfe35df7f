// Stand-in for the minified kotlinx.coroutines.flow.Flow the first commit types as m3.g_2: the
// served Flow, its collect called as a.
package m3;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface g_2 extends Flow<Object> {
    // The continuation is typed Object so that Kotlin callers may pass it explicitly.
    default Object a(h_2 collector, Object continuation) {
        return collect(collector, (Continuation) continuation);
    }
}
