// Stand-in for kotlin.Result.exceptionOrNull under the name runtime.ResultUtils.failureOf: the
// exception of a failure box, null for a value.
package runtime;

public final class ResultUtils {
    public static Throwable failureOf(Object result) {
        return result instanceof p2.g_2 ? ((p2.g_2) result).a : null;
    }
}
