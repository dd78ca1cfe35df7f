// Stand-in for kotlin.jvm.functions.Function1 under the name tasks.DatabaseTask; see task.DatabaseTask.
package tasks;

public interface DatabaseTask extends task.DatabaseTask {
}
