/*
 * Drives the Rules host API through PigeonUi over the Dart messenger of a freshly set-up
 * MainActivity, then checks what each call changed in the screening service, the feedback job and
 * the database file. Every test clears CallGuardDatabase.instance before building the activity, so
 * the activity opens its own database. The first test sets, lists, enforces and removes a block
 * rule. The second queues reports and runs the feedback job against BackendServer. The third
 * writes an already expired rule with raw SQL and checks that reading the rules deletes it.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import backend.BackendServer;

import java.util.Collections;
import java.util.List;

import mx.drateto.callguard.Jobs;
import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.screening.CallGuardScreeningService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8 through the Rules channels MainActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class RulesHostApiTest {
    private static final String NUMBER = "+525512345678";

    private MainActivity activity;
    private PigeonUi ui;

    @Before
    public void setUp() {
        // The database is a static singleton, so without this reset rules written by one test
        // would still be listed in the next.
        CallGuardDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ui = new PigeonUi(activity.getFlutterEngine().getDartMessenger());
    }

    @Test
    public void aBlockRuleIsListedBlocksTheCallerAndIsRemoved() throws Exception {
        // setRule replies with the number's new state, and its currentRule must echo the requested
        // type.
        NumberProtectionStateDto state = (NumberProtectionStateDto) ui.call("RulesHostApi.setRule", NUMBER, RuleType.BLOCK_ALWAYS, null);
        assertEquals(RuleType.BLOCK_ALWAYS, state.currentRule);
        List<?> rules = (List<?>) ui.call("RulesHostApi.getRules");
        assertEquals(NUMBER, ((UserRuleDto) rules.get(0)).number);

        CallGuardScreeningService service = Robolectric.setupService(CallGuardScreeningService.class);
        // A ringing incoming call from NUMBER with a tel: handle and no verification; the service
        // answers it asynchronously, so the response is read only after the barrier below.
        service.onScreenCall(new Call.Details(Call.STATE_RINGING, "call-1", Uri.fromParts("tel", NUMBER, null),
                TelecomManager.PRESENTATION_ALLOWED, null, 0, null, 0, 0, null, 0L, null, 0, null, new Bundle(), new Bundle(),
                0L, null, Call.Details.DIRECTION_INCOMING, Connection.VERIFICATION_STATUS_NOT_VERIFIED, null));
        // Waiting on an empty task queued after the screening work lets the respond-to-call input
        // be read once that work has run, provided the executor runs its tasks in submission
        // order.
        CallGuardScreeningService.screeningExecutor.submit(() -> { }).get();
        assertTrue(shadowOf(service).getLastRespondToCallInput().get().getCallResponse().getDisallowCall());

        // Removal is checked twice: the state drops to NONE and the listing becomes empty.
        assertEquals(RuleType.NONE, ((NumberProtectionStateDto) ui.call("RulesHostApi.removeRule", NUMBER)).currentRule);
        assertEquals(Collections.emptyList(), ui.call("RulesHostApi.getRules"));
    }

    @Test
    public void aReportIsQueuedAndTheFlushSendsIt() throws Exception {
        // The server is closed when the block ends, even if an assertion fails, so a later test
        // can start its own.
        try (BackendServer backend = BackendServer.start().configureClient()) {
            activity.plugin.getCallGuardApi().syncTrustedKeyset();
            FeedbackResultDto report = (FeedbackResultDto) ui.call("RulesHostApi.reportNumber", NUMBER, "FRAUD");
            assertTrue(report.queued);
            // markLegitimate and withdrawReport use other numbers, so only the FRAUD report for
            // NUMBER can satisfy the check on the posted bodies.
            assertTrue(ui.call("RulesHostApi.markLegitimate", "+525512345679") instanceof FeedbackResultDto);
            assertTrue(ui.call("RulesHostApi.withdrawReport", "+525512345670") instanceof OperationResultDto);

            // Jobs.run starts the pending feedback job and waits until it finishes. The posted
            // bodies are then searched for one carrying both NUMBER and the FRAUD category.
            Jobs.run(activity, "callguard_feedback_sync");
            assertTrue(backend.bodies("POST", "/v1/reputation/report").stream()
                    .anyMatch(sent -> NUMBER.equals(sent.optString("number")) && "FRAUD".equals(sent.optString("category"))));
        }
    }

    @Test
    public void anExpiredRuleIsPurgedAndAnInvalidNumberIsRejected() throws Exception {
        // Any DAO call forces the database to be created, so the file and its tables exist before
        // the file is opened directly below.
        CallGuardDatabase.Companion.getDatabase(activity).catalogDao().countRows();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            // The row was created five seconds ago and expired one second ago, so it is already
            // past its expiry when getRules runs.
            db.execSQL("INSERT INTO user_rules (number, type, expiresAt, createdAt) VALUES (?, 'BLOCK_TEMPORARILY', ?, ?)",
                    new Object[] {NUMBER, System.currentTimeMillis() - 1000, System.currentTimeMillis() - 5000});
            assertEquals(Collections.emptyList(), ui.call("RulesHostApi.getRules"));
            // Counting on the same connection shows that getRules deleted the expired row rather
            // than only leaving it out of the list.
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "user_rules"));
        }
        // Element 0 of the raw reply holds the error code, VALIDATION_FAILED, both for a number
        // containing letters and for free text passed to getNumberState.
        assertEquals("VALIDATION_FAILED", ui.send("RulesHostApi.setRule", "12ab", RuleType.BLOCK_ALWAYS, null).get(0));
        assertEquals("VALIDATION_FAILED", ui.send("RulesHostApi.getNumberState", "not a number").get(0));
    }
}
