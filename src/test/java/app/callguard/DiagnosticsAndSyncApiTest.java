/*
 * Checks the diagnostics and sync host APIs through their Pigeon channels, each time on a freshly
 * built MainActivity with the static database singleton cleared. The first test reads the state a
 * new install starts with. The second syncs protection data from a local BackendServer and reads
 * diagnostics again to see the verified pack and keyset. The third points the client at an address
 * that can't be reached and checks the error code. send takes the full "Api.method" name, passes
 * no arguments, and decodes replies with serial.ValueCodec(2).
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;

import backend.BackendServer;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.data.CallGuardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J13 and J14 through the Diagnostics and Sync channels MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsAndSyncApiTest {
    private MainActivity activity;
    private DartMessenger dart;

    @Before
    public void setUp() {
        CallGuardDatabase.instance = null; // the static database may hold an earlier test's data
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
    }

    @Test
    public void diagnosticsOfTheSeededInstall() throws Exception {
        // Granting the call-screening role through the RoleManager shadow is what makes roleHeld
        // true.
        shadowOf(activity.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // Diagnostics come back as a Release object; the expected values describe the seeded
        // install: no events, one country, no signed pack, and a local guest account.
        Release diagnostics = (Release) call("DiagnosticsHostApi.getDiagnostics");
        assertTrue(diagnostics.roleHeld);
        assertTrue(diagnostics.databaseOpen);
        assertEquals(Long.valueOf(12), diagnostics.schemaVersion);
        assertEquals(Long.valueOf(0), diagnostics.eventCount);
        assertEquals("safe-local-1", diagnostics.catalogVersion);
        assertEquals(Long.valueOf(1), diagnostics.countryCount);
        assertEquals("country-mx", diagnostics.selectedCountryId);
        assertEquals("NO_SIGNED_PACK", diagnostics.packStatus);
        assertEquals("UNKNOWN", diagnostics.keysetStatus);
        assertEquals("LOCAL_GUEST", diagnostics.accountStatus);
    }

    @Test
    public void syncProtectionDataInstallsTheSignedData() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (BackendServer backend = BackendServer.start().configureClient()) {
            // The stand-in's pack holds two records.
            OperationResultDto result = (OperationResultDto) call("SyncHostApi.syncProtectionData");
            assertTrue(result.success);
            // The reported count matches the pack's two records, and diagnostics then shows the
            // same record count.
            assertEquals(Long.valueOf(2), result.count);
            Release diagnostics = (Release) call("DiagnosticsHostApi.getDiagnostics");
            assertEquals("VERIFIED", diagnostics.keysetStatus);
            assertEquals("CURRENT_VERIFIED", diagnostics.packStatus);
            assertEquals(Long.valueOf(2), diagnostics.packRecordCount);
            assertTrue(diagnostics.catalogVersion, diagnostics.catalogVersion.startsWith("catalog-"));
            // Syncing installs protection data but leaves the entitlement EXPIRED, because nothing
            // set this server paid.
            assertEquals("EXPIRED", diagnostics.entitlementState);
        }
    }

    @Test
    public void syncFailsWithACodeWhenTheServerCannotBeReached() throws Exception {
        // The system property overrides the client's base URL; port 1 on localhost gives no
        // answer, and that failure is reported as INVALID_STATE.
        System.setProperty("callguard.api.baseUrl", "https://localhost:1");
        try {
            assertEquals("INVALID_STATE", send("SyncHostApi.syncProtectionData").get(0));
        } finally {
            // Clearing the property in finally keeps the override from reaching later tests in the
            // same JVM.
            System.clearProperty("callguard.api.baseUrl");
        }
    }

    /** The reply's value; fails on an error reply. */
    private Object call(String method) throws Exception {
        List<?> wrapped = send(method);
        assertEquals(method + " answered " + wrapped, 1, wrapped.size());
        return wrapped.get(0);
    }

    /** Sends one argument-less Pigeon message as the UI does and returns the decoded reply. */
    private List<?> send(String method) throws Exception {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The message is always null, because every method sent here takes no arguments.
        dart.handleMessageFromDart("dev.flutter.pigeon.callguard." + method, null, answer -> {
            reply.set(answer);
            done.countDown();
        });
        // Waits about ten seconds at most, idling the main looper so replies posted there can be
        // delivered.
        for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        return (List<?>) new serial.ValueCodec(2).decode(reply.get());
    }
}
