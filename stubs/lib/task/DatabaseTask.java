// Stand-in for kotlin.jvm.functions.Function1 as the first commit's database blocks implement it
// (task.DatabaseTask; tasks., functions. and func.DatabaseTask extend it). The blocks override
// execute, invoke, run or apply; each default hands on to the next, so execute reaches whichever
// one a block overrides. The database runner (util.DbUtil) calls execute.
package task;

public interface DatabaseTask extends c3.l_2 {
    /** As a c3.l_2 (a transform or predicate handed to the collection helpers). */
    @Override
    default Object h(Object arg) {
        return execute(arg);
    }

    default Object execute(Object arg) {
        return invoke(arg);
    }

    default Object invoke(Object arg) {
        return run(arg);
    }

    default Object run(Object arg) {
        return apply(arg);
    }

    default Object apply(Object arg) {
        throw new AbstractMethodError(getClass().getName() + " overrides no block method");
    }
}
