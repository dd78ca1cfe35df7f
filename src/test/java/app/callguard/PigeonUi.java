/*
 * Plays the Dart side of Pigeon channels for several host API tests over one DartMessenger: send
 * posts one message and waits for the reply, and call also requires success.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowLooper;

/** The Dart side of the Rules, History and SafeCallback tests: sends one Pigeon message, waits for the reply. */
final class PigeonUi {
    private final DartMessenger dart;

    PigeonUi(DartMessenger dart) {
        this.dart = dart;
    }

    /** The reply's value; fails on an error reply. */
    Object call(String channel, Object... args) throws Exception {
        List<?> wrapped = send(channel, args);
        assertEquals(channel + " answered " + wrapped, 1, wrapped.size());
        return wrapped.get(0);
    }

    /** The decoded reply of "<Api>.<method>": [value] or [code, message, details]. */
    List<?> send(String channel, Object... args) throws Exception {
        // Every channel here is encoded with RulesApiSetup's codec, so the argument types sent
        // must be ones that codec knows.
        ByteBuffer message = args.length == 0 ? null : RulesApiSetup.getCodec().map(Arrays.asList(args));
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The reply handler may run on another thread, so the reply is handed back through an
        // atomic reference and a latch.
        dart.handleMessageFromDart("dev.flutter.pigeon.callguard." + channel, message, answer -> {
            reply.set(answer);
            done.countDown();
        });
        // Waits about ten seconds at most, idling the main looper between 10 ms waits so replies
        // posted there can be delivered.
        for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        return (List<?>) RulesApiSetup.getCodec().decode(reply.get());
    }
}
