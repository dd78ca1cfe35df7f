// Stand-in for kotlin.Result.Failure (p2.g_2) under the name results.Failure.
package results;

public final class Failure extends p2.g_2 {
    public Failure(Throwable exception) {
        super(exception);
    }
}
