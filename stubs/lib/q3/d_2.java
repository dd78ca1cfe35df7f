// Stand-in for the minified kotlinx.coroutines IO dispatcher holder the first commit reads as
// q3.d_2.d: the served Dispatchers.IO.
package q3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class d_2 {
    public static final CoroutineDispatcher d = Dispatchers.getIO();
}
