// Stand-in for the minified kotlin.Result.Failure the first commit calls as p2.g_2: the box a
// failed result holds (its exception is a). runtime.FailedResult extends it.
package p2;

import java.io.Serializable;

public class g_2 implements Serializable {
    public final Throwable a;

    public g_2(Throwable exception) {
        this.a = exception;
    }
}
