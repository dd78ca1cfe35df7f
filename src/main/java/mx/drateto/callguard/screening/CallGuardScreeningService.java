/*
 * Decides how each incoming call is answered and records that decision. It derives a caller number
 * from the call handle. If billing is enforced and no active entitlement is cached, it lets the
 * call through at once. Otherwise it runs CallScreeningTask synchronously to get a ScreeningEvent,
 * and any throw is turned into an ALLOW event. The event's action is mapped to a CallResponse and
 * sent through respondToCall, stored in the callguard_settings preferences as the last decision,
 * and queued as a SyncDeviceTask on the shared single-thread executor. Calls whose direction is
 * not incoming return without any response.
 */
package mx.drateto.callguard.screening;

import android.content.SharedPreferences;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.util.Log;

import d1.SyncDeviceTask;
import lang.CallerInfoHolder;
import h3.g_2;
import q1.c_2;
import q1.h_2;
import app.api.EntitlementCache;
import app.data.ScreeningEvent;
import app.screening.impl.CallAction;
import app.screening.impl.CallScreeningTask;
import app.screening.impl.ScreeningInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CallGuardScreeningService extends CallScreeningService {
    /**
     * One static background thread shared by every instance, so sync tasks run one at a time in
     * the order they were submitted.
     */
    public static final ExecutorService screeningExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void onScreenCall(final Call.Details details) {
        if (details.getCallDirection() != Call.Details.DIRECTION_INCOMING) return;
        // Monotonic start for every latency reported below, computed as (nanoTime - this) /
        // 1_000_000; for example, 4_500_000 ns elapsed gives 4 ms after integer division.
        final long startedAtNanos    = System.nanoTime();
        SharedPreferences prefs      = getSharedPreferences("callguard_settings", MODE_PRIVATE);
        // Written before any decision is made, so the invocation is recorded even if a later step
        // throws.
        prefs.edit().putLong("last_invoked_at", System.currentTimeMillis()).apply();
        long screenedAt              = System.currentTimeMillis();
        Uri handle                   = details.getHandle();
        // A null handle leaves callerNumber null, which later yields a null e164 and the PRIVATE
        // placeholder.
        String callerNumber          = handle != null
            ? handle.getSchemeSpecificPart()
            : null;
        // E.164 form of the caller, or null when it cannot be parsed or is not valid
        String e164;
        if (callerNumber != null && !g_2.m0(callerNumber)) {
            Object normalized;
            try {
                c_2 phoneUtil = c_2.d();
                h_2 parsed = phoneUtil.r(callerNumber, "ZZ");
                // Only a parse that passes this check is kept; otherwise normalized is null.
                if (!phoneUtil.m(parsed, phoneUtil.k(parsed))) {
                    normalized = null;
                } else {
                    normalized = phoneUtil.c(parsed);
                }
            } catch (Throwable e) {
                // A throw while parsing is wrapped, and the instanceof test below maps it to a
                // null e164 instead of letting it escape the service.
                normalized = new p2.g_2(e);
            }
            e164 = (String) (normalized instanceof p2.g_2 ? null : normalized);
        } else {
            e164 = null;
        }
        boolean membershipActive     = EntitlementCache.isEntitled(prefs, screenedAt);
        boolean billingEnforced      = prefs.getBoolean("billing_enforced", false);
        // If billing is not enforced, screening runs whatever the entitlement is; only the
        // enforced-and-inactive pair skips the task.
        if (billingEnforced && !membershipActive) {
            respondToCall(details, toCallResponse(CallAction.ALLOW));
            prefs.edit()
                .putString("last_action", "ALLOW_MEMBERSHIP_INACTIVE")
                .putInt("last_risk", 0)
                .putInt("last_confidence", 0)
                .putLong("last_decision_ms", (System.nanoTime() - startedAtNanos) / 1_000_000L)
                .apply();
            screeningExecutor.execute(new SyncDeviceTask(7, this, new ScreeningEvent(e164 == null ? "PRIVATE" : e164, screenedAt, 0, 100, 0, "ALLOW", "MEMBERSHIP_INACTIVE", "MEMBERSHIP_INACTIVE", "MEMBERSHIP_INACTIVE", null, null, null, (System.nanoTime() - startedAtNanos) / 1_000_000L, null, null, null, null, 506401)));
            return;
        }
        // Created before the task so the catch below can read whatever the task left in it.
        // Starting with an empty ScreeningInfo means the fail-open path never reads null.
        CallerInfoHolder explanationRef = new CallerInfoHolder();
        explanationRef.callerInfo = new ScreeningInfo(null, null, null);
        String reportedNumber = e164 != null ? e164 : "PRIVATE";
        ScreeningEvent event;
        try {
            // Runs on the calling thread, so the response is sent only after the task returns or
            // throws.
            event = (ScreeningEvent) new CallScreeningTask(this, prefs, explanationRef, callerNumber, details, screenedAt, startedAtNanos).call();
        } catch (Throwable e) {
            // Any failure lets the call through
            Log.e("CallGuard", "Screening failed open: ".concat(e.getClass().getSimpleName()));
            ScreeningInfo explanation = (ScreeningInfo) explanationRef.callerInfo;
            // Keeps any country and version fields the task stored in explanationRef before it
            // failed, or the nulls from the initial ScreeningInfo.
            event = new ScreeningEvent(reportedNumber, screenedAt, 0, 0, 0, "ALLOW", "TECHNICAL_ERROR", "FAIL_OPEN", "FAIL_OPEN_TECHNICAL", null, null, null, (System.nanoTime() - startedAtNanos) / 1_000_000L, explanation.countryId, explanation.policyVersion, explanation.packVersion, null, 277025);
        }
        Object parsedAction;
        try {
            // An action string that names no CallAction constant throws here, and the call then
            // falls back to ALLOW.
            parsedAction = CallAction.valueOf(event.action);
        } catch (Throwable e) {
            parsedAction = new p2.g_2(e);
        }
        respondToCall(details, toCallResponse((CallAction) (!(parsedAction instanceof p2.g_2) ? parsedAction : CallAction.ALLOW)));
        prefs.edit()
            .putString("last_action", event.action)
            .putInt("last_risk", event.risk)
            .putInt("last_confidence", event.confidence)
            .putLong("last_decision_ms", event.decisionLatencyMs)
            .apply();
        // Queued after respondToCall, so syncing never delays the answer to the system.
        screeningExecutor.execute(new SyncDeviceTask(7, this, event));
        Log.d("CallGuard", "screeningDecisionMs=" + event.decisionLatencyMs + " action=" + event.action + " source=" + event.decisionSource);
    }

    /**
     * Only BLOCK both disallows and rejects the call, and SILENCE only silences it. Any other
     * action, such as ALLOW, lets the call ring normally. The call log entry and the notification
     * are never skipped.
     */
    public static CallResponse toCallResponse(final CallAction action) {
        boolean blocked = action == CallAction.BLOCK;
        return new CallResponse.Builder()
            .setDisallowCall(blocked)
            .setRejectCall(blocked)
            .setSilenceCall(action == CallAction.SILENCE)
            .setSkipCallLog(false)
            .setSkipNotification(false)
            .build();
    }
}
