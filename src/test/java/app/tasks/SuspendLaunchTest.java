/*
 * Two hand-written suspend bodies work together. ReplyBody's n is entered first on the main
 * looper, starts IoBody, and is entered again with IoBody's result, the name of the thread IoBody
 * ran on. It then appends that name and whether it resumed on the main looper to a shared
 * thread-safe list. The test launches ReplyBody and alternates idling the main looper with short
 * sleeps until the list has a reply, because the inner body finishes on another thread and the
 * resumption must be run by the looper.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A suspend body launched the way the host-API handlers launch theirs
 * (j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, body, 3)) runs on the main looper, hops to IO through
 * withContext the way CallGuardRepository.runGuardedOnIo does, and replies back on the main thread.
 * The body stands in for SuspendTask kinds 17 to 20, which cannot compile yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SuspendLaunchTest {

    /** Kinds 17 to 20 in small: label 0 suspends in withContext(IO), label 1 replies. */
    static final class ReplyBody extends v2.g_2 {
        /**
         * Passed on to every copy made by j, so whichever instance finally runs adds to the list
         * the test reads.
         */
        final List<Object> replies;
        /**
         * 0 on first entry and 1 once the inner body has been started. A second entry with label 1
         * goes straight to reading the result.
         */
        int label;

        ReplyBody(List<Object> replies, t2.c_2 completion) {
            super(2, completion);
            this.replies = replies;
        }

        @Override
        public t2.c_2 j(Object value, t2.c_2 completion) {
            // The copy keeps the same replies list and takes the given completion, with its label
            // starting at 0.
            return new ReplyBody(replies, completion);
        }

        @Override
        public Object n(Object result) {
            if (label == 0) {
                label = 1;
                // The label is set before the call, so that when n is called again with the result
                // after suspending, it takes the reply path instead of starting the inner body
                // twice.
                result = j3.x_2.v(q3.d_2.d, new IoBody(null), this);
                // On suspension the marker is returned unchanged, and the real result arrives
                // through a later call to n.
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            // A failed result is rethrown here, so an exception in the inner body ends the
            // coroutine instead of being recorded as a reply.
            kotlin.ResultKt.throwOnFailure(result);
            // The reply pairs the inner body's thread name with whether this resumption runs on
            // the main looper.
            replies.add(List.of(result, Looper.myLooper() == Looper.getMainLooper()));
            return kotlin.Unit.INSTANCE;
        }
    }

    /** The withContext block: reports the thread it ran on. */
    static final class IoBody extends v2.g_2 {
        IoBody(t2.c_2 completion) {
            super(2, completion);
        }

        @Override
        public t2.c_2 j(Object value, t2.c_2 completion) {
            return new IoBody(completion);
        }

        @Override
        public Object n(Object result) {
            return Thread.currentThread().getName();
        }
    }

    @Test
    public void launchedBodyRunsOnMainLooperAndRepliesAfterIoHop() throws Exception {
        List<Object> replies = new CopyOnWriteArrayList<>();
        j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ReplyBody(replies, null), 3);
        // Launching only posts the body to the main looper.
        assertTrue(replies.isEmpty());
        // Up to 500 rounds of idle plus a 10 ms sleep, about five seconds. The sleep lets the
        // worker thread finish, and the next idle runs the resumption posted to the main looper.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, replies.size());
        List<?> reply = (List<?>) replies.get(0);
        // kotlinx.coroutines names the threads of its shared default and IO pool with this prefix.
        assertTrue(((String) reply.get(0)).startsWith("DefaultDispatcher-worker"));
        assertEquals(Boolean.TRUE, reply.get(1));
    }
}
