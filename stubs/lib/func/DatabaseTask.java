// Stand-in for kotlin.jvm.functions.Function1 under the name func.DatabaseTask; see task.DatabaseTask.
package func;

public interface DatabaseTask extends task.DatabaseTask {
}
