/*
 * Calls CallScreeningTask directly and checks the ScreeningEvent it returns, under the seeded
 * catalog and the settings preferences of a real screening service. Evidence is seeded before
 * screen runs, because the task reads it at call time: reputation rows and past calls go into a
 * fresh database through DbUtil.performBlocking, and options go into the preferences. One
 * timestamp, now, is shared by the seeded rows and the task, so ages such as now - 60_000 are
 * exact.
 */
package app.screening.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.ReputationEntity;
import app.data.ScreeningEvent;
import db.DbUtil;
import lang.CallerInfoHolder;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import mx.drateto.callguard.screening.CallGuardScreeningService;
import network.constraints.ActionRunner;

/** The decision rules past the user rules, under the seeded Mexico catalog and BALANCED mode (45/60/85/70/45). */
@RunWith(RobolectricTestRunner.class)
public class CallScreeningTaskTest {
    private static final String NUMBER = "+525512345678";

    private CallGuardScreeningService service;
    private SharedPreferences prefs;
    private CallGuardDatabase db;
    private long now;

    @Before
    public void setUp() {
        // The shared database outlives a test; each test starts on its own new one.
        CallGuardDatabase.instance = null;
        // The service is only used as the Context. Its "callguard_settings" preferences are the
        // same file the task reads.
        service = Robolectric.setupService(CallGuardScreeningService.class);
        prefs = service.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
        db = CallGuardDatabase.Companion.getDatabase(service);
        // Taken once per test, so the expected-call deadline, the reputation validity and the ages
        // of past calls are all measured from the instant the task is given.
        now = System.currentTimeMillis();
    }

    private ScreeningEvent screen(String number) throws Exception {
        Call.Details details = new Call.Details(Call.STATE_RINGING, "call-1", Uri.fromParts("tel", number, null), TelecomManager.PRESENTATION_ALLOWED, null, 0, null, 0, 0, null, 0L, null, 0, null, new Bundle(), new Bundle(), 0L, null, Call.Details.DIRECTION_INCOMING, Connection.VERIFICATION_STATUS_NOT_VERIFIED, null);
        CallerInfoHolder holder = new CallerInfoHolder();
        // A ScreeningInfo holding only nulls, so the decision rests on the seeded data alone.
        holder.callerInfo = new ScreeningInfo(null, null, null);
        // call() runs the task on the test thread, without the service's executor, so the event
        // can be checked right away.
        return (ScreeningEvent) new CallScreeningTask(service, prefs, holder, number, details, now, System.nanoTime()).call();
    }

    private void reputation(String number, int risk, int confidence) throws Exception {
        // Reputation rows are keyed by the lowercase hex SHA-256 of the number's UTF-8 bytes.
        // BigInteger(1, …) reads the digest as positive, and %064x pads it with zeros so that a
        // digest starting with a zero byte still gives 64 characters.
        String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(number.getBytes(StandardCharsets.UTF_8))));
        // The row is valid from now for one day (86,400,000 ms). "rep-1" and "country-mx" are the
        // values the first test expects back as the event's reputation version and country.
        ReputationEntity row = new ReputationEntity(hash, "country-mx", risk, confidence, "FRAUD", false, now, 5, 0, "rep-1", "COMMUNITY", "source-1", now, now, now + 86_400_000L, 1);
        DbUtil.performBlocking((CallGuardDatabase_Impl) db, false, true, new ActionRunner(19, db.countryDao(), Collections.singletonList(row)));
    }

    /** A past call from number, as the screening service records it. */
    private void pastCall(String number, int risk, long at) {
        // Only the number, the time and the risk vary between past calls; the other fields are
        // fixed as the service would record a silenced fraud call.
        ScreeningEvent event = new ScreeningEvent(number, at, risk, 60, 20, "SILENCE", "FRAUD", "COMMUNITY_REPUTATION", "CALLGUARD_RISK_ENGINE", null, null, "NOT_VERIFIED", 1L, null, null, null, null, 0);
        DbUtil.performBlocking((CallGuardDatabase_Impl) db, false, true, new ActionRunner(13, db.catalogDao(), event));
    }

    @Test
    public void highRiskReputationIsBlocked() throws Exception {
        // Risk 90 with confidence 80 and no other evidence ends in BLOCK, decided by the risk
        // engine, with impact 20.
        reputation(NUMBER, 90, 80);

        ScreeningEvent event = screen(NUMBER);

        assertEquals("BLOCK", event.action);
        assertEquals("CALLGUARD_RISK_ENGINE", event.decisionSource);
        assertEquals("FRAUD", event.category);
        assertEquals("COMMUNITY_REPUTATION", event.reasons);
        assertEquals(20, event.impact);
        assertEquals("rep-1", event.reputationVersion);
        assertEquals("country-mx", event.countryId);
        assertEquals("safe-local-1", event.policyVersion);
    }

    @Test
    public void expectedCallSoftensSilenceToAWarning() throws Exception {
        reputation(NUMBER, 65, 50);
        // A deadline one minute ahead puts this call inside expected-call mode.
        prefs.edit().putLong("expected_call_until", now + 60_000L).apply();

        ScreeningEvent event = screen(NUMBER);

        assertEquals("ALLOW_WITH_WARNING", event.action);
        assertEquals("EXPECTED_CALL_MODE_OVERRIDE", event.decisionSource);
        // The mode raises the impact to 75 and adds two reason codes. The result is a warning
        // instead of silence for risk 65 at confidence 50.
        assertEquals(75, event.impact);
        assertEquals("COMMUNITY_REPUTATION,HIGH_IMPACT_EXPECTED_CALL,EXPECTED_CALL_MODE", event.reasons);
    }

    @Test
    public void repeatCallerIsNeverBlockedAutomatically() throws Exception {
        reputation(NUMBER, 90, 80);
        // One minute earlier counts as a repeat call, while the four minutes used in the campaign
        // test do not.
        pastCall(NUMBER, 90, now - 60_000L);

        ScreeningEvent event = screen(NUMBER);

        // Impact 60 is above the 45 allowed for an automatic block; risk 90 with confidence 80
        // is too strong to soften.
        assertEquals("SILENCE", event.action);
        assertEquals(60, event.impact);
        assertEquals("COMMUNITY_REPUTATION,HIGH_IMPACT_REPEAT_CALLER", event.reasons);
    }

    @Test
    public void scamWaveRaisesRiskOverTheWarningThreshold() throws Exception {
        // Six calls from distinct numbers (suffixes 0 to 5), all two minutes old and at risk 70,
        // make up the wave.
        for (int i = 0; i < 6; i++) {
            pastCall("+52558765432" + i, 70, now - 120_000L);
        }
        // Reputation risk 40 alone comes out as risk 48 once the wave is counted, which is enough
        // for ALLOW_WITH_WARNING from the wave engine.
        reputation(NUMBER, 40, 50);

        ScreeningEvent event = screen(NUMBER);

        assertEquals("ALLOW_WITH_WARNING", event.action);
        assertEquals(48, event.risk);
        assertEquals("SCAM_WAVE_ENGINE", event.decisionSource);
        assertEquals("COMMUNITY_REPUTATION,SCAM_WAVE", event.reasons);
    }

    @Test
    public void threeRecentRiskyNumbersEndingInTheSameFourDigitsIncludingThisOneSuggestACampaign() throws Exception {
        // Four minutes ago: outside the repeat-caller window, inside the campaign window.
        pastCall(NUMBER, 70, now - 240_000L);
        // Two other numbers share NUMBER's last four digits, 5678. With NUMBER's own past call
        // that makes the three risky numbers.
        pastCall("+525511115678", 70, now - 240_000L);
        pastCall("+525522225678", 70, now - 240_000L);

        ScreeningEvent event = screen(NUMBER);

        // No reputation row is seeded, so the only reason is the campaign code.
        assertEquals("CAMPAIGN_SUSPECTED_NON_DECISIVE", event.reasons);
    }

    @Test
    public void callersOutsideTheAllowedCountryOrAreasAreSilenced() throws Exception {
        // The area list has spaces and an empty entry. The results show 33 and 81 are still read,
        // while area 55 of NUMBER is outside them; the +1 number fails the country check first.
        prefs.edit().putString("regional_scope", "COUNTRY_AND_AREA").putString("regional_areas", " 33, ,81").apply();

        ScreeningEvent foreign = screen("+14155552671");
        ScreeningEvent otherArea = screen(NUMBER);
        // Adding 55 lets the same number through, and with no reputation it is allowed with
        // NO_RISK_EVIDENCE.
        prefs.edit().putString("regional_areas", "33,55").apply();
        ScreeningEvent allowedArea = screen(NUMBER);

        assertEquals("SILENCE", foreign.action);
        assertEquals("OUTSIDE_ALLOWED_COUNTRY", foreign.reasons);
        assertEquals("SILENCE", otherArea.action);
        assertEquals("OUTSIDE_ALLOWED_AREA", otherArea.reasons);
        assertEquals("ALLOW", allowedArea.action);
        assertEquals("NO_RISK_EVIDENCE", allowedArea.reasons);
    }
}
