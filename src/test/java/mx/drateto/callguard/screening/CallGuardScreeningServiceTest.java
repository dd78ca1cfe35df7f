/*
 * Drives CallGuardScreeningService.onScreenCall with built Call.Details and checks three results
 * of each screening: the CallResponse the Robolectric shadow captured, the ScreeningEvent row in
 * the database, and the last_* values in callguard_settings. Rules and preferences are set first.
 * screen() then waits on the service's static screeningExecutor, so the row is written before
 * events() reads it. With enforcement on and no entitlement, and also when screening throws, the
 * call must be allowed even though a block rule is stored.
 */
package mx.drateto.callguard.screening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.ScreeningEvent;
import app.data.StoreQuery;
import app.data.UserRule;
import db.DbUtil;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import network.constraints.ActionRunner;

@RunWith(RobolectricTestRunner.class)
public class CallGuardScreeningServiceTest {
    /**
     * A +52 number, so the events are expected to carry the country-mx id.
     */
    private static final String NUMBER = "+525512345678";

    private CallGuardScreeningService service;
    private SharedPreferences prefs;
    private CallGuardDatabase db;

    @Before
    public void setUp() {
        // The shared database outlives a test; each test starts on its own new one.
        CallGuardDatabase.instance = null;
        service = Robolectric.setupService(CallGuardScreeningService.class);
        prefs = service.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
        db = CallGuardDatabase.Companion.getDatabase(service);
    }

    /** An incoming or outgoing call from handle ("tel:" number, or none for a private caller). */
    public static Call.Details call(String number, int direction) {
        Uri handle = number == null ? null : Uri.fromParts("tel", number, null);
        return new Call.Details(Call.STATE_RINGING, "call-1", handle, TelecomManager.PRESENTATION_ALLOWED, null, 0, null, 0, 0, null, 0L, null, 0, null, new Bundle(), new Bundle(), 0L, null, direction, Connection.VERIFICATION_STATUS_NOT_VERIFIED, null);
    }

    /** Screens the call, waits for the queued recording, and returns the response (null if none). */
    private CallResponse screen(Call.Details details) throws InterruptedException, ExecutionException {
        service.onScreenCall(details);
        // An empty task is queued behind the recording and waited on; this covers the recording
        // only if the executor runs queued tasks in order, one at a time.
        CallGuardScreeningService.screeningExecutor.submit(() -> { }).get();
        // The shadow keeps the last respondToCall input as an Optional; when it is empty, as for
        // an outgoing call, the result is null.
        return shadowOf(service).getLastRespondToCallInput().map(input -> input.getCallResponse()).orElse(null);
    }

    private void rule(String number, String type) {
        // Writes the rule straight to the database, with the current time as its last field,
        // before any call is screened.
        DbUtil.performBlocking((CallGuardDatabase_Impl) db, false, true, new ActionRunner(23, db.signalDao(), new UserRule(number, type, null, System.currentTimeMillis())));
    }

    private List<ScreeningEvent> events() {
        // Tests take element 0 as the event of the call just screened; each test starts from an
        // empty database.
        return (List<ScreeningEvent>) DbUtil.performBlocking((CallGuardDatabase_Impl) db, true, false, new StoreQuery(0));
    }

    @Test
    public void blockAlwaysRuleBlocksTheCallAndRecordsIt() throws Exception {
        rule(NUMBER, "BLOCK_ALWAYS");

        CallResponse response = screen(call(NUMBER, Call.Details.DIRECTION_INCOMING));

        // A block both disallows and rejects the call, yet the call is still kept in the call log.
        assertTrue(response.getDisallowCall());
        assertTrue(response.getRejectCall());
        assertFalse(response.getSkipCallLog());
        ScreeningEvent event = events().get(0);
        assertEquals(NUMBER, event.number);
        assertEquals("BLOCK", event.action);
        assertEquals("USER_BLOCK_RULE", event.decisionSource);
        assertEquals("USER_BLOCKLIST", event.reasons);
        assertEquals("BLOCK_ALWAYS", event.userRuleSnapshot);
        assertEquals("country-mx", event.countryId);
        assertEquals("BLOCK", prefs.getString("last_action", null));
        assertEquals(100, prefs.getInt("last_risk", -1));
        assertEquals(100, prefs.getInt("last_confidence", -1));
        assertTrue(prefs.getLong("last_invoked_at", 0) > 0);
        // The unknown-caller prompt is queued; its worker decides whether to post it.
        JobInfo prompt = service.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(NUMBER, prompt.getExtras().getString("number"));
    }

    @Test
    public void allowAlwaysRuleLetsTheCallRing() throws Exception {
        rule(NUMBER, "ALLOW_ALWAYS");

        CallResponse response = screen(call(NUMBER, Call.Details.DIRECTION_INCOMING));

        assertFalse(response.getDisallowCall());
        assertFalse(response.getSilenceCall());
        assertEquals("USER_ALLOW_RULE", events().get(0).decisionSource);
        assertEquals("ALLOW", prefs.getString("last_action", null));
        assertEquals(0, prefs.getInt("last_risk", -1));
    }

    @Test
    public void privateAndMalformedCallersAreScreenedAsPrivate() throws Exception {
        CallResponse privateResponse = screen(call(null, Call.Details.DIRECTION_INCOMING));
        // 12ab is no phone number, so it is screened the same way as a caller with no number at
        // all.
        CallResponse malformedResponse = screen(call("12ab", Call.Details.DIRECTION_INCOMING));

        assertFalse(privateResponse.getDisallowCall());
        assertFalse(malformedResponse.getDisallowCall());
        List<ScreeningEvent> events = events();
        // Two screenings give two events, and neither keeps the raw input as its number.
        assertEquals(2, events.size());
        for (ScreeningEvent event : events) {
            assertEquals("PRIVATE", event.number);
            assertEquals("ALLOW", event.action);
            assertEquals("NO_RISK_EVIDENCE", event.decisionSource);
            assertNull(event.userRuleSnapshot);
        }
        assertEquals("ALLOW", prefs.getString("last_action", null));
    }

    @Test
    public void outgoingCallGetsNoResponseAndLeavesNoTrace() throws Exception {
        // An outgoing call leaves last_invoked_at unset and writes no event, so screening stops
        // before anything is recorded.
        assertNull(screen(call(NUMBER, Call.Details.DIRECTION_OUTGOING)));
        assertEquals(0, prefs.getLong("last_invoked_at", 0));
        assertTrue(events().isEmpty());
    }

    @Test
    public void withEnforcementOnAndNoEntitlementTheCallIsAllowedUnscreened() throws Exception {
        rule(NUMBER, "BLOCK_ALWAYS");
        // With billing_enforced on and no entitlement, the stored BLOCK_ALWAYS rule is not
        // applied.
        prefs.edit().putBoolean("billing_enforced", true).apply();

        CallResponse response = screen(call(NUMBER, Call.Details.DIRECTION_INCOMING));

        assertFalse(response.getDisallowCall());
        ScreeningEvent event = events().get(0);
        assertEquals("ALLOW", event.action);
        assertEquals("MEMBERSHIP_INACTIVE", event.decisionSource);
        assertEquals("UNAVAILABLE", event.verificationStatus);
        assertEquals(20, event.impact);
        // The summary action differs from the event's ALLOW and tells why the call was let
        // through.
        assertEquals("ALLOW_MEMBERSHIP_INACTIVE", prefs.getString("last_action", null));
    }

    @Test
    public void aFailingScreeningLetsTheCallThrough() throws Exception {
        rule(NUMBER, "BLOCK_ALWAYS");
        // A value of the wrong type makes the task throw after it has resolved the country.
        prefs.edit().putInt("regional_areas", 1).apply();

        CallResponse response = screen(call(NUMBER, Call.Details.DIRECTION_INCOMING));

        // Even when screening throws, an event is written and the summary is updated, so the
        // failure shows in the history.
        assertFalse(response.getDisallowCall());
        ScreeningEvent event = events().get(0);
        assertEquals("ALLOW", event.action);
        assertEquals("FAIL_OPEN_TECHNICAL", event.decisionSource);
        assertEquals("TECHNICAL_ERROR", event.category);
        assertEquals("country-mx", event.countryId);
        assertEquals("ALLOW", prefs.getString("last_action", null));
    }
}
