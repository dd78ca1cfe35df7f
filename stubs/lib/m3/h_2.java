// Stand-in for the minified kotlinx.coroutines.flow.FlowCollector the first commit types as m3.h_2:
// the served FlowCollector, its emit called as i.
package m3;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface h_2 extends FlowCollector<Object> {
    // The continuation is typed Object so that Kotlin callers may pass it explicitly.
    default Object i(Object value, Object continuation) {
        return emit(value, (Continuation) continuation);
    }
}
