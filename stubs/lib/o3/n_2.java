// Stand-in for kotlinx-coroutines-android's Main dispatcher (HandlerContext), which the first commit
// reads as o3.n_2.a: a MainCoroutineDispatcher that posts every block to Android's main looper
// through a Handler, so under Robolectric it runs when the main looper is idled.
package o3;

import android.os.Handler;
import android.os.Looper;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class n_2 extends MainCoroutineDispatcher {
    public static final n_2 a = new n_2(false);

    private final boolean immediate;
    private n_2 immediateDispatcher;

    private n_2(boolean immediate) {
        this.immediate = immediate;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        if (immediate) {
            return this;
        }
        if (immediateDispatcher == null) {
            immediateDispatcher = new n_2(true);
        }
        return immediateDispatcher;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !immediate || Looper.myLooper() != Looper.getMainLooper();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // A post the looper refuses is dropped here; kotlinx-coroutines-android cancels the job
        // and dispatches the block on Dispatchers.IO instead.
        new Handler(Looper.getMainLooper()).post(block);
    }

    @Override
    public String toString() {
        return immediate ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
    }
}
