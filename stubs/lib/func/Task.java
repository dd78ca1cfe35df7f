// Stand-in for kotlin.jvm.functions.Function0 under the name func.Task; see functions.Task.
package func;

public interface Task extends functions.Task {
}
