// Stand-in for kotlin.jvm.functions.Function0 (c3.a_2) as the first commit's tasks implement it
// under the name functions.Task (func.Task extends it). The tasks override execute, count or
// resolve; each default hands on to the next, so e() reaches whichever one a task overrides.
package functions;

public interface Task extends c3.a_2 {
    @Override
    default Object e() {
        return execute();
    }

    default Object execute() {
        return count();
    }

    default Object count() {
        return resolve();
    }

    default Object resolve() {
        throw new AbstractMethodError(getClass().getName() + " overrides no task method");
    }
}
