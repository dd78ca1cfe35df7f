/*
 * Drives the account host API end to end, as the Flutter UI would. Each test builds MainActivity
 * under Robolectric, sends encoded Pigeon messages on the AccountHostApi channels through the
 * engine's DartMessenger, and decodes the replies. A local BackendServer is started and set as the
 * client's server before the activity exists, and it is closed after each test. call expects a
 * one-element success reply and returns its value, while send returns the whole decoded list so an
 * error code can be read from its first element. The first test's steps depend on their order,
 * because each call acts on the session the previous one left.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mx.drateto.callguard.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J11 through the Account channels MainActivity registers, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountHostApiTest {
    private BackendServer backend;
    private MainActivity activity;
    private DartMessenger dart;

    @Before
    public void setUp() throws Exception {
        // The server is configured before the activity is built, so the host API talks to it from
        // its first request.
        backend = BackendServer.start().configureClient();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void portableAccountDevicesLogoutAndDelete() throws Exception {
        AccountStateDto created = (AccountStateDto) call("createPortableAccount", "Phone");
        assertTrue(created.linked);
        assertTrue(created.recoveryCode.startsWith("CGR-"));
        AccountStateDto status = (AccountStateDto) call("getAccountStatus");
        assertTrue(status.linked);
        assertTrue(status.recoveryStored);
        assertEquals(created.userId, status.userId);
        // The session is stored encrypted (AES-GCM under the key store's key), not as its JSON.
        String session = activity.getSharedPreferences("callguard_secure_account", 0).getString("session", "");
        assertFalse(session.isEmpty() || session.contains("accessToken"));
        // A new account has exactly one device, the one just named Phone, so it comes first and is
        // marked current.
        DeviceDto phone = (DeviceDto) ((DeviceListDto) call("getDevices")).devices.get(0);
        assertEquals("Phone", phone.deviceName);
        assertTrue(phone.isCurrent);

        // Recovering on this install signs in as a second device of the same account.
        assertEquals(created.userId, ((AccountStateDto) call("recoverPortableAccount", created.recoveryCode, "Tablet")).userId);
        // After the recovery, revoking the first device still lists two devices: Phone revoked and
        // Tablet as the current one.
        List<?> devices = ((DeviceListDto) call("revokeDevice", phone.id)).devices;
        assertEquals(2, devices.size());
        for (Object device : devices) {
            DeviceDto d = (DeviceDto) device;
            assertEquals(d.id.equals(phone.id), d.revoked);
            assertEquals(d.deviceName.equals("Tablet"), d.isCurrent);
        }

        // Logout leaves the install unlinked, yet the same recovery code signs in again; after
        // deleteAccount, getAccountStatus again reports it unlinked.
        assertFalse(((AccountStateDto) call("logout")).linked);
        assertFalse(((AccountStateDto) call("getAccountStatus")).linked);
        assertTrue(((AccountStateDto) call("recoverPortableAccount", created.recoveryCode, "Phone")).linked);
        assertFalse(((AccountStateDto) call("deleteAccount")).linked);
        assertFalse(((AccountStateDto) call("getAccountStatus")).linked);
    }

    @Test
    public void emailVerificationLinksTheEmail() throws Exception {
        EmailChallengeDto challenge = (EmailChallengeDto) call("startEmailVerification", "ana@example.com", "es-MX");
        assertEquals("a***@example.com", challenge.emailHint);
        String code = backend.emailCode(challenge.challengeId);
        // Picks a six-digit code that can never equal the real one, so the first confirm is
        // certain to be refused.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // The server's invalid_code is one of VerificationErrors' codes and reaches the UI as such.
        assertEquals("INVALID_CODE", send("confirmEmailVerification", "ana@example.com", challenge.challengeId, wrong).get(0));
        AccountStateDto linked = (AccountStateDto) call("confirmEmailVerification", "ana@example.com", challenge.challengeId, code);
        assertTrue(linked.linked);
        assertEquals("a***@example.com", linked.emailHint);
    }

    @Test
    public void errorPaths() throws Exception {
        // A malformed recovery code is refused before any request.
        assertEquals("VALIDATION_FAILED", send("recoverPortableAccount", "CGR-short", "Phone").get(0));
        // No recover request body reached the server, so the format check runs before any request
        // is made.
        assertTrue(backend.bodies("POST", "/v1/account/recover").isEmpty());
        // Without a session the account calls are refused.
        assertEquals("PERMISSION_DENIED", send("getDevices").get(0));
    }

    /** The reply's value; fails on an error reply. */
    private Object call(String method, Object... args) throws Exception {
        List<?> wrapped = send(method, args);
        // A success reply holds exactly one element, while an error reply holds code, message and
        // details, so any other size fails and the message shows the reply.
        assertEquals(method + " answered " + wrapped, 1, wrapped.size());
        return wrapped.get(0);
    }

    /** Sends one Pigeon message as the UI does and returns the decoded reply. */
    private List<?> send(String method, Object... args) throws Exception {
        // Methods without arguments get a null message; otherwise all arguments travel as one
        // encoded list, in call order.
        ByteBuffer message = args.length == 0 ? null : AccountApiSetup.getCodec().map(Arrays.asList(args));
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The reply callback may run on another thread, so the reply is handed back through an
        // atomic reference and a latch.
        dart.handleMessageFromDart("dev.flutter.pigeon.callguard.AccountHostApi." + method, message, answer -> {
            reply.set(answer);
            done.countDown();
        });
        // Waits about ten seconds at most, idling the main looper between 10 ms waits so that work
        // the handler posts there can run and reply.
        for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        return (List<?>) AccountApiSetup.getCodec().decode(reply.get());
    }
}
