// Stand-in for kotlin.Result.Failure under the name p2.Failure.
package p2;

public final class Failure extends g_2 {
    public Failure(Throwable exception) {
        super(exception);
    }
}
