/*
 * Sends pigeon messages straight into the Dart messenger of a set-up MainActivity, encoded with
 * ValueCodec as the UI would. send posts the message, idles the main looper until the reply
 * callback fires, and decodes the reply into a list. A null result means the reply was empty. The
 * tests check what ProtectionHostApi calls store in preferences, and that an unknown method or a
 * badly typed argument gets an empty reply.
 */
package mx.drateto.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import app.callguard.TrackType;
import io.flutter.embedding.engine.dart.DartMessenger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import serial.ValueCodec;

/** Pigeon messages through the channels MainActivity registers on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Method names are appended to this prefix to form the full channel name.
     */
    private static final String PROTECTION = "dev.flutter.pigeon.callguard.ProtectionHostApi.";
    private final ValueCodec codec = new ValueCodec(2);
    private MainActivity activity;
    private DartMessenger dart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
    }

    @Test
    public void setProtectionModeAndExpectedCallAreStored() {
        // A void success reply decodes to a one-element list holding null.
        assertEquals(Arrays.asList((Object) null), send(PROTECTION + "setProtectionMode", TrackType.GENTLE));
        // A negative time is stored as 0.
        assertEquals(Arrays.asList((Object) null), send(PROTECTION + "setExpectedCall", -5L));
        android.content.SharedPreferences prefs = activity.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
        assertEquals("GENTLE", prefs.getString("protection_mode", null));
        // The default of -1 tells a missing key apart from the stored 0.
        assertEquals(0L, prefs.getLong("expected_call_until", -1L));
    }

    @Test
    public void unknownChannelAndWrongArgumentGetNoReply() {
        // The engine answers a channel nobody registered with an empty reply; so does
        // BasicMessageChannel when the handler throws (here: a String where a Long belongs).
        assertNull(send(PROTECTION + "noSuchMethod", 1L));
        assertNull(send(PROTECTION + "setExpectedCall", "soon"));
    }

    /** Sends [args] (or null without args) as the UI does and returns the decoded reply. */
    private List<?> send(String channel, Object... args) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        // A separate flag is needed because an empty reply leaves reply null, so reply alone
        // cannot show that the callback ran.
        AtomicReference<Boolean> answered = new AtomicReference<>(false);
        // With no arguments the message is null; otherwise the argument list is encoded as one
        // value.
        dart.handleMessageFromDart(channel, args.length == 0 ? null : codec.map(Arrays.asList(args)), answer -> {
            reply.set(answer);
            answered.set(true);
        });
        // At most 500 idles; a reply that needs more fails the assertion below.
        for (int i = 0; i < 500 && !answered.get(); i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(channel + " answered", true, answered.get());
        return (List<?>) codec.decode(reply.get());
    }
}
