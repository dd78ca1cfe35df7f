// Stand-in for kotlin.jvm.functions.Function1 under the name functions.DatabaseTask; see task.DatabaseTask.
package functions;

public interface DatabaseTask extends task.DatabaseTask {
}
