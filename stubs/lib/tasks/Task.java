// Stand-in for kotlin.jvm.functions.Function0 under the name tasks.Task, which the screening task
// implements with compute and the screening service runs with call (java.util.concurrent.Callable).
package tasks;

import java.util.concurrent.Callable;

public interface Task extends Callable<Object> {
    Object compute();

    @Override
    default Object call() {
        return compute();
    }
}
