/*
 * Drives the protection host API through its Pigeon channels on a new MainActivity. It checks both
 * the replies and the Android state each setting touches: role holdings, posted notifications,
 * window flags, started activities and requested permissions. Screened calls are seeded by writing
 * screening_events rows directly, after touching the database so that it exists. The catalog
 * refresh runs against a local BackendServer. The error test covers a missing role, bad regional
 * input and a server that can't be reached. call requires a one-element success reply, while send
 * returns the decoded list, whose first element is the error code on failure.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.WindowManager;

import backend.BackendServer;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** J7 through the Protection channels MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionHostApiTest {
    /**
     * A fixed event timestamp, so lastInvokedAt can be compared exactly.
     */
    private static final long T1 = 1_768_039_200_000L;

    private MainActivity activity;
    private DartMessenger dart;
    private RoleManager roles;

    @Before
    public void setUp() {
        CallGuardDatabase.instance = null; // the static database may hold an earlier test's data
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
        // Kept so the tests can grant or offer the call-screening role through its shadow.
        roles = activity.getSystemService(RoleManager.class);
    }

    @Test
    public void settingsAreStoredAndReportedByGetStatus() throws Exception {
        shadowOf(roles).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // The seeded BLOCK call supplies the last invocation time and the last action that the
        // status reports.
        screenedCall("+525512345678", T1, "BLOCK");
        // Setters reply with a single null, the success reply of a method that returns nothing.
        assertEquals(Arrays.asList((Object) null), send("setProtectionMode", TrackType.PROTECTOR));
        // A negative expected-call value leaves expectedUntil at 0 in the status read below.
        assertEquals(Arrays.asList((Object) null), send("setExpectedCall", -5L));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // A notification posted on the prompts channel lets the test see that turning prompts off
        // removes it.
        notifications.notify(1, new Notification.Builder(activity, "prompts").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        assertEquals(Arrays.asList((Object) null), send("setPostCallPrompts", false));
        assertEquals(0, shadowOf(notifications).size());
        ProtectionStatusDto status = (ProtectionStatusDto) call("getStatus");
        assertEquals(TrackType.PROTECTOR, status.protectionMode);
        assertTrue(status.roleHeld);
        assertTrue(status.databaseReady);
        assertEquals(0L, status.expectedUntil);
        assertEquals(T1, status.lastInvokedAt);
        assertEquals(CallVerdict.BLOCK, status.lastAction);
        // Prompts off: the J2 prompt worker finds the preference off.
        assertFalse(status.postCallPromptsEnabled);
        assertFalse(activity.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE).getBoolean("post_call_prompts", true));

        // Country-and-area coverage with two area codes; getRegionalProtection must then return an
        // equal object.
        RegionalProtectionDto regional = new RegionalProtectionDto(CoverageLevel.COUNTRY_AND_AREA, "country-mx",
                Arrays.asList("55", "33"), CallVerdict.SILENCE);
        assertEquals(Arrays.asList((Object) null), send("setRegionalProtection", regional));
        assertEquals(regional, call("getRegionalProtection"));

        CatalogDto catalog = (CatalogDto) call("getCountryCatalog");
        assertEquals("safe-local-1", catalog.version);
        assertEquals("country-mx", catalog.selectedCountryId);
        assertEquals("MX", ((CountryDto) catalog.countries.get(0)).iso2);
        // In the seeded catalog, Mexico comes first and there are seven report categories.
        assertEquals(7, catalog.reportCategories.size());

        call("setSecureScreen", true);
        // Masking with FLAG_SECURE isolates the one bit of the window flags that setSecureScreen
        // sets and clears.
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        call("setSecureScreen", false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // The role must be available before requestRole starts the system request; without it, the
        // call answers NOT_AVAILABLE, as errorPaths shows.
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        call("requestRole");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The role request is started for a result with code 7301, and requestExpandedCoverage
        // asks for permissions with code 7302.
        assertEquals(7301, request.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
        call("requestExpandedCoverage");
        assertEquals(7302, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void refreshCountryCatalogInstallsTheSignedCatalog() throws Exception {
        try (BackendServer backend = BackendServer.start().configureClient()) {
            // The stand-in's signed config: its catalog version, Mexico and Colombia.
            CatalogDto catalog = (CatalogDto) call("refreshCountryCatalog");
            // The assertion message shows the version when the prefix check fails.
            assertTrue(catalog.version, catalog.version.startsWith("catalog-"));
            assertEquals(2, catalog.countries.size());
            // Exactly one config fetch is made, and the refreshed catalog is what
            // getCountryCatalog returns afterwards.
            assertEquals(1, backend.bodies("GET", "/v1/security/config").size());
            assertEquals(catalog, call("getCountryCatalog"));
        }
    }

    @Test
    public void errorPaths() throws Exception {
        // Without the role on the device, and with invalid regional input, nothing is changed.
        assertEquals("NOT_AVAILABLE", send("requestRole").get(0));
        // No role request activity was started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        RegionalProtectionDto before = (RegionalProtectionDto) call("getRegionalProtection");
        // "5a" is not all digits, and country-zz is not in the catalog; both are refused, and the
        // stored setting stays as it was.
        assertEquals("VALIDATION_FAILED", send("setRegionalProtection",
                new RegionalProtectionDto(CoverageLevel.COUNTRY_AND_AREA, "country-mx", Arrays.asList("5a"), CallVerdict.BLOCK)).get(0));
        assertEquals("VALIDATION_FAILED", send("setRegionalProtection",
                new RegionalProtectionDto(CoverageLevel.COUNTRY, "country-zz", Arrays.asList(), CallVerdict.BLOCK)).get(0));
        assertEquals(before, call("getRegionalProtection"));
        // The backend can't be reached: the catalog refresh fails with a code.
        System.setProperty("callguard.api.baseUrl", "https://localhost:1");
        try {
            assertEquals("INVALID_STATE", send("refreshCountryCatalog").get(0));
        } finally {
            System.clearProperty("callguard.api.baseUrl");
        }
    }

    /** A screened call as the screening job records it in screening_events. */
    private void screenedCall(String number, long timestamp, String action) {
        Context context = activity.getApplicationContext();
        // Touching a DAO makes the app open the database, so the file and screening_events exist
        // before the raw insert.
        CallGuardDatabase.Companion.getDatabase(context).catalogDao().countRows();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("INSERT INTO screening_events (number, timestamp, risk, confidence, action, category, reasons)"
                    + " VALUES (?, ?, 80, 90, ?, 'FRAUD', '')", new Object[] {number, timestamp, action});
        }
    }

    /** The reply's value; fails on an error reply. */
    private Object call(String method, Object... args) throws Exception {
        List<?> wrapped = send(method, args);
        assertEquals(method + " answered " + wrapped, 1, wrapped.size());
        return wrapped.get(0);
    }

    /** Sends one Pigeon message as the UI does and returns the decoded reply. */
    private List<?> send(String method, Object... args) throws Exception {
        // Methods without arguments get a null message; otherwise the arguments are encoded as one
        // list, in call order.
        ByteBuffer message = args.length == 0 ? null : ProtectionHostApiSetup.getCodec().map(Arrays.asList(args));
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        dart.handleMessageFromDart("dev.flutter.pigeon.callguard.ProtectionHostApi." + method, message, answer -> {
            reply.set(answer);
            done.countDown();
        });
        // Waits about ten seconds at most, idling the main looper so replies posted there can be
        // delivered.
        for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        return (List<?>) ProtectionHostApiSetup.getCodec().decode(reply.get());
    }
}
