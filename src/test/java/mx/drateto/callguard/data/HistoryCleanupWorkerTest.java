/*
 * Runs the job registered as callguard_history_cleanup through Jobs.run. Each test writes
 * screening events of chosen ages, then sets or leaves history_retention_policy in
 * callguard_settings, and calls BillingHelper.initialize before the job runs. The checks are the
 * rows left in the database and the figures the job writes back to the same preferences.
 */
package mx.drateto.callguard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.DatabaseOpenHelper;
import app.data.ScreeningEvent;
import app.tasks.BillingHelper;
import mx.drateto.callguard.Jobs;
import network.constraints.ActionRunner;
import util.DbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6: the cleanup job applies the stored retention policy. */
@RunWith(RobolectricTestRunner.class)
public class HistoryCleanupWorkerTest {
    /**
     * 86,400,000 ms; 400 * DAY is 34,560,000,000, which only fits because the product is long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
    private DatabaseOpenHelper events;

    @Before
    public void freshDatabase() {
        // The database is a static singleton; each test has its own files.
        CallGuardDatabase.instance = null;
        events = CallGuardDatabase.Companion.getDatabase(context).catalogDao();
    }

    @Test
    public void thirtyDaysDeletesOlderEventsAndKeepsNewerOnes() throws Exception {
        long now = System.currentTimeMillis();
        // 31 days is past the THIRTY_DAYS limit and 29 days is inside it, so exactly one row goes
        // and the deleted count is 1.
        record("+15550000001", now - 31 * DAY);
        record("+15550000002", now - 29 * DAY);
        prefs.edit().putString("history_retention_policy", "THIRTY_DAYS").apply();
        BillingHelper.initialize(context);
        assertFalse(Jobs.run(context, "callguard_history_cleanup"));
        assertEquals(1, events.countRows());
        assertEquals(1, prefs.getInt("last_history_cleanup_deleted_count", -1));
        // now was taken before the job ran, so the recorded run time must be at least that.
        assertTrue(prefs.getLong("last_history_cleanup_at", 0L) >= now);
    }

    @Test
    public void withNoPolicyStoredNothingIsDeleted() throws Exception {
        record("+15550000001", System.currentTimeMillis() - 400 * DAY);
        BillingHelper.initialize(context);
        assertFalse(Jobs.run(context, "callguard_history_cleanup"));
        assertEquals(1, events.countRows());
        // With no policy stored, the job also records no run time.
        assertFalse(prefs.contains("last_history_cleanup_at"));
    }

    private void record(String number, long timestamp) {
        ScreeningEvent event = new ScreeningEvent(number, timestamp, 0, 100, 0, "ALLOW", "NONE", "", "TEST",
                null, null, "NOT_VERIFIED", 1L, null, null, null, null, 0);
        DbUtil.performBlocking((CallGuardDatabase_Impl) events.database, false, true, new ActionRunner(13, events, event));
    }
}
