// Stand-in for kotlinx.coroutines.Dispatchers as the first commit names it here: defaultDispatcher is
// the served Dispatchers.Default.
package coroutines;

import scheduling.SchedulerDispatcher;

public final class DispatcherRegistry {
    public static final SchedulerDispatcher defaultDispatcher = new SchedulerDispatcher(kotlinx.coroutines.Dispatchers.getDefault());
}
