// Stand-in for androidx.core's runnable that tells a font request callback the
// request failed with a reason.
package androidx.core.provider;

public class FontRequestFailedRunnable implements Runnable {
    public final a2.f_2 callback;
    public final int reason;

    public FontRequestFailedRunnable(a2.f_2 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
