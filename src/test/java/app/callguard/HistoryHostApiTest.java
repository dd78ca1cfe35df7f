/*
 * Checks the history host API against calls the screening service records itself and against rows
 * written straight into screening_events. Messages go through PigeonUi on the activity's
 * DartMessenger, and dart.sent shows what the host pushes back to Dart, here the historyChanged
 * notification. The first test screens one blocked number and one unknown number, then checks
 * order, verdicts, reasons and the count. The second test drives retention: a policy that prunes
 * at once, the cleanup job for a row that expires later, and a cleanup of everything.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mx.drateto.callguard.Jobs;
import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.screening.CallGuardScreeningService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J9 and J16 through the History channels MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class HistoryHostApiTest {
    private MainActivity activity;
    private DartMessenger dart;
    private PigeonUi ui;

    @Before
    public void setUp() {
        // Clears the static database singleton so each test starts from a new database.
        CallGuardDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
        ui = new PigeonUi(dart);
    }

    @Test
    public void screenedCallsAreListedNewestFirstCountedAndAnnounced() throws Exception {
        // The block rule makes the first call a BLOCK with USER_BLOCKLIST as its reason; the
        // second number has no rule, so it is allowed.
        ui.call("RulesHostApi.setRule", "+525512345678", RuleType.BLOCK_ALWAYS, null);
        screen("+525512345678");
        // A short pause gives the second event a later timestamp, which fixes the newest-first
        // order.
        Thread.sleep(5);
        screen("+525587654321");
        // Idles the main looper so the historyChanged message posted there has been sent before
        // the test looks for it.
        ShadowLooper.idleMainLooper();
        assertTrue(dart.sent.stream().anyMatch(s -> s.channel.equals("dev.flutter.pigeon.callguard.HistoryEventsFlutterApi.historyChanged")));

        List<?> events = (List<?>) ui.call("HistoryHostApi.getEvents");
        assertEquals(2, events.size());
        ScreeningEventDto newest = (ScreeningEventDto) events.get(0);
        assertEquals("+525587654321", newest.number);
        assertEquals(CallVerdict.ALLOW, newest.action);
        assertEquals(CallVerdict.BLOCK, ((ScreeningEventDto) events.get(1)).action);
        assertEquals(Collections.singletonList("USER_BLOCKLIST"), ((ScreeningEventDto) events.get(1)).reasons);
        assertTrue(newest.reasons != null);
        assertEquals(2L, ((HistorySummaryDto) ui.call("HistoryHostApi.getHistorySummary")).eventCount);
    }

    @Test
    public void retentionRules() throws Exception {
        long now = System.currentTimeMillis();
        event("+525512345678", now - TimeUnit.DAYS.toMillis(40));
        event("+525512345679", now);
        // A cleanup with 45 and false is refused with VALIDATION_FAILED and deletes nothing.
        assertEquals("VALIDATION_FAILED", ui.send("HistoryHostApi.cleanupHistory", 45L, false).get(0));

        // Setting thirty days with true prunes at once: only the 40-day-old row is older than 30
        // days, so one row is deleted, and the policy name is saved in the settings preferences.
        HistoryCleanupResultDto pruned = (HistoryCleanupResultDto) ui.call("HistoryHostApi.setRetentionPolicy", HistoryRetention.THIRTY_DAYS, true);
        assertEquals(1L, pruned.deleted);
        assertEquals("THIRTY_DAYS", activity.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE)
                .getString("history_retention_policy", null));

        // A 31-day-old row counts as a delete candidate but stays until the cleanup job runs; the
        // job removes it and leaves the current row.
        event("+525512345670", now - TimeUnit.DAYS.toMillis(31));
        assertEquals(1L, ((HistorySummaryDto) ui.call("HistoryHostApi.getHistorySummary")).deleteCandidates);
        Jobs.run(activity, "callguard_history_cleanup");
        assertEquals(1L, ((HistorySummaryDto) ui.call("HistoryHostApi.getHistorySummary")).eventCount);

        // Idles and then clears the sent list, so the later check sees only what the cleanup
        // sends.
        ShadowLooper.idleMainLooper();
        dart.sent.clear();
        // With a null age and true, the cleanup removes every row: one deleted, none left.
        HistoryCleanupResultDto all = (HistoryCleanupResultDto) ui.call("HistoryHostApi.cleanupHistory", null, true);
        assertEquals(1L, all.deleted);
        assertEquals(0L, all.afterCount);
        ShadowLooper.idleMainLooper();
        assertEquals("dev.flutter.pigeon.callguard.HistoryEventsFlutterApi.historyChanged", dart.sent.get(0).channel);
    }

    private void screen(String number) throws Exception {
        // Each screen sets up a fresh service and hands it a ringing, incoming, unverified call
        // from the given number.
        CallGuardScreeningService service = Robolectric.setupService(CallGuardScreeningService.class);
        service.onScreenCall(new Call.Details(Call.STATE_RINGING, "call-1", Uri.fromParts("tel", number, null),
                TelecomManager.PRESENTATION_ALLOWED, null, 0, null, 0, 0, null, 0L, null, 0, null, new Bundle(), new Bundle(),
                0L, null, Call.Details.DIRECTION_INCOMING, Connection.VERIFICATION_STATUS_NOT_VERIFIED, null));
        // Submits an empty task and waits for it, so the test does not move on until the executor
        // reaches a task queued after the screening work.
        CallGuardScreeningService.screeningExecutor.submit(() -> { }).get();
    }

    private void event(String number, long timestamp) {
        Context context = activity.getApplicationContext();
        // Touching a DAO makes the app open the database, so the file and screening_events exist
        // before the raw insert.
        CallGuardDatabase.Companion.getDatabase(context).catalogDao().countRows();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            // Adds a BLOCK event in the FRAUD category with empty reasons at the given timestamp.
            db.execSQL("INSERT INTO screening_events (number, timestamp, risk, confidence, action, category, reasons)"
                    + " VALUES (?, ?, 80, 90, 'BLOCK', 'FRAUD', '')", new Object[] {number, timestamp});
        }
    }
}
