// Stand-in for the kotlinx.coroutines scheduler dispatcher type as the first commit names it here:
// hands every dispatch on to the served dispatcher it wraps (q3.e_2).
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerDispatcher extends q3.e_2 {
    public SchedulerDispatcher(CoroutineDispatcher dispatcher) {
        super(dispatcher);
    }
}
