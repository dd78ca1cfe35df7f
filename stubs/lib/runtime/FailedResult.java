// Stand-in for kotlin.Result.Failure (p2.g_2) under the name runtime.FailedResult.
package runtime;

public final class FailedResult extends p2.g_2 {
    public FailedResult(Throwable exception) {
        super(exception);
    }
}
