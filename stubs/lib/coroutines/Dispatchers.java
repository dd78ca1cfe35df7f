// Stand-in for kotlinx.coroutines.Dispatchers as the first commit names it here: DEFAULT is the
// served Dispatchers.Default.
package coroutines;

import scheduling.Dispatcher;

public final class Dispatchers {
    public static final Dispatcher DEFAULT = new Dispatcher(kotlinx.coroutines.Dispatchers.getDefault());
}
