/*
 * Runs BillingSyncWorker and FeedbackSyncWorker, either directly through their constructors or
 * through Jobs, against a new BackendServer for each test and a cleared database instance. Results
 * are read from the settings preferences, the request bodies the server recorded and the database
 * file opened read-only. Server switches such as setPaid, signPacksWithUnknownKey and close are
 * applied before the worker runs, because the worker talks to the server during its run.
 */
package mx.drateto.callguard.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telecom.Call;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;
import app.api.EntitlementCache;
import app.tasks.BillingHelper;
import backend.BackendServer;
import mx.drateto.callguard.Jobs;
import mx.drateto.callguard.screening.CallGuardScreeningService;
import mx.drateto.callguard.screening.CallGuardScreeningServiceTest;
import mx.drateto.callguard.data.CallGuardDatabase;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import work.query.k_2;
import work.query.x_2;
import work.query.y_2;
import work.query.z_2;

/** J4 (billing and security sync) and J5 (feedback flush) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start().configureClient();
        CallGuardDatabase.instance = null; // the database is a static singleton; each test has its own files
    }

    @After
    public void stopServer() {
        server.close();
    }

    private z_2 run(Class<? extends ListenableWorker> type) throws Exception {
        // Builds the worker reflectively through its (Context, WorkerParameters) constructor with
        // an empty HashMap as input, without scheduling it, and returns c()'s result cast to z_2.
        return (z_2) type.getConstructor(Context.class, WorkerParameters.class)
                .newInstance(context, new WorkerParameters(new k_2(new HashMap<>()))).c();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
    }

    /** The first column of the first row the query returns, read from the app's database file. */
    private String query(String sql) {
        // A new connection for each query, closed in finally, so each read sees what the workers
        // have committed.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // The result of moveToFirst is ignored. COUNT(*) always returns a row, but a status
            // query fails in getString if pending_feedback has no row.
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void billingSyncStoresBillingKeysCatalogPackAndEntities() throws Exception {
        // On the default, unpaid server the sync still ends as y_2. It marks billing as enforced
        // with state EXPIRED, so isEntitled is false now.
        assertTrue(run(BillingSyncWorker.class) instanceof y_2);
        assertTrue(prefs().getBoolean("billing_enforced", false));
        assertEquals("EXPIRED", prefs().getString("billing_entitlement_state", null));
        assertFalse(EntitlementCache.isEntitled(prefs(), System.currentTimeMillis()));
        assertEquals("VERIFIED", prefs().getString("pack_status", null));
        assertEquals("1", query("SELECT COUNT(*) FROM operational_keys"));
        assertEquals("1", query("SELECT COUNT(*) FROM country_catalog WHERE id='country-co'"));
        assertEquals("2", query("SELECT COUNT(*) FROM reputation WHERE countryId='country-mx'"));
        assertEquals("1", query("SELECT COUNT(*) FROM verified_entities"));
    }

    @Test
    public void syncedPackChangesThePaidMembersScreeningDecision() throws Exception {
        // With the server marked paid, the synced pack takes part in screening, so the incoming
        // call from this number is disallowed.
        server.setPaid(true);
        assertTrue(run(BillingSyncWorker.class) instanceof y_2);
        CallGuardScreeningService service = Robolectric.setupService(CallGuardScreeningService.class);
        service.onScreenCall(CallGuardScreeningServiceTest.call("+525512345678", Call.Details.DIRECTION_INCOMING));
        // Waits for the screening work queued before this empty task, as in the Rules test, before
        // reading the response.
        CallGuardScreeningService.screeningExecutor.submit(() -> { }).get();
        assertTrue(shadowOf(service).getLastRespondToCallInput().get().getCallResponse().getDisallowCall());
    }

    @Test
    public void packSignedByUnknownKeyIsRejectedAndReported() throws Exception {
        // A pack signed by a key outside the synced keyset is marked REJECTED, is reported to the
        // security-event endpoint as UNKNOWN_KEY, and leaves no reputation rows at all.
        server.signPacksWithUnknownKey();
        assertTrue(run(BillingSyncWorker.class) instanceof y_2);
        assertEquals("REJECTED", prefs().getString("pack_status", null));
        assertEquals("UNKNOWN_KEY", server.bodies("POST", "/v1/reputation/security-event").get(0).getString("reason"));
        assertEquals("0", query("SELECT COUNT(*) FROM reputation"));
    }

    @Test
    public void keysetNotSignedByTheTrustedRootIsRejected() throws Exception {
        // A different trusted root key in the system property means the keyset from the server no
        // longer verifies. The run ends as x_2 and no operational key is stored.
        System.setProperty("callguard.api.rootKey", "40cxLtqTK3U8B4tKua57HibPb/ZvxzrwDKNgFkhn6ME=");
        assertTrue(run(BillingSyncWorker.class) instanceof x_2);
        assertEquals("0", query("SELECT COUNT(*) FROM operational_keys"));
    }

    @Test
    public void billingErrorFromTheServerAsksForARetry() throws Exception {
        // Registration looks recent, but the server does not know this installation: 401.
        prefs().edit().putLong("billing_registered_at", System.currentTimeMillis()).apply();
        // initialize schedules the billing job that Jobs.run then finds and starts.
        BillingHelper.initialize(context);
        // True means the job asked to be rescheduled after the server refused the installation.
        assertTrue(Jobs.run(context, "callguard_billing_sync"));
    }

    @Test
    public void queuedReportSchedulesTheFlushWhichSendsItAndMarksItSynced() throws Exception {
        // Submitting a report queues it locally and schedules a one-off flush that needs a network
        // of any type.
        new ApiClient(context).submitReport("+525511112222", "SPAM", "REPORT", false);
        JobInfo flush = Jobs.pending(context, "callguard_feedback_sync");
        assertFalse(flush.isPeriodic());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, flush.getNetworkType());
        // False means no retry. The report then reaches the server and its row is marked SYNCED.
        assertFalse(Jobs.run(context, "callguard_feedback_sync"));
        assertEquals("+525511112222", server.bodies("POST", "/v1/reputation/report").get(0).getString("number"));
        assertEquals("SYNCED", query("SELECT status FROM pending_feedback"));
    }

    @Test
    public void serverDownFailsBothWorkersAndKeepsTheReportPending() throws Exception {
        // With the server closed before either worker runs, every request fails: both workers end
        // as x_2 and the queued report stays PENDING.
        server.close();
        new ApiClient(context).submitReport("+525511112222", "SPAM", "REPORT", false);
        assertTrue(run(BillingSyncWorker.class) instanceof x_2);
        assertTrue(run(FeedbackSyncWorker.class) instanceof x_2);
        assertEquals("PENDING", query("SELECT status FROM pending_feedback"));
    }
}
