// Stand-in for the minified kotlinx.coroutines.channels BufferedChannel constants the first commit
// reads as l3.g_2 (the DataStore actor, SuspendTask kind 15, inlines a channel receive):
// b = SEGMENT_SIZE, m = SUSPEND, n = SUSPEND_NO_WAITER, o = FAILED.
package l3;

import kotlinx.coroutines.internal.Symbol;

public final class g_2 {
    public static final int b = 32;
    public static final Object m = new Symbol("SUSPEND");
    public static final Object n = new Symbol("SUSPEND_NO_WAITER");
    public static final Object o = new Symbol("FAILED");
}
