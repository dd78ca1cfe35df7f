/*
 * Decides from values stored in SharedPreferences whether a billing entitlement is currently in
 * force, without letting a clock set backwards extend it. isEntitled takes the highest of the
 * caller's wall time, an estimate from the last verification plus elapsedRealtime since then, and
 * the highest time stored earlier, saves that maximum, and compares it with the period end or the
 * grace deadline.
 */
package app.api;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Set;

import q2.g_2;

public final class EntitlementCache {
    public static final Set ENTITLED_STATES = g_2.U(new String[]{"TRIALING", "ACTIVE", "CANCEL_SCHEDULED"});

    public static boolean isEntitled(SharedPreferences sharedPreferences, long wallClock) {
        long estimatedWall;
        long elapsed = SystemClock.elapsedRealtime();
        sharedPreferences.getClass();
        // A missing state reads as UNKNOWN, which is in neither entitled case, so the result is
        // false.
        String state = "UNKNOWN";
        String string = sharedPreferences.getString("billing_entitlement_state", state);
        if (string != null) {
            state = string;
        }
        long verifiedAt = sharedPreferences.getLong("billing_verified_at", 0);
        long verifiedElapsed = sharedPreferences.getLong("billing_verified_elapsed", 0);
        // Wall time estimated from the last verification plus the monotonic time since then.
        if (verifiedAt <= 0 || verifiedElapsed <= 0 || elapsed < verifiedElapsed) {
            // A reboot resets elapsedRealtime below the stored value, so the estimate is dropped
            // and only the other two times count.
            estimatedWall = 0;
        } else {
            // Example: verified at 1,000,000 when elapsed was 5,000; now elapsed is 65,000, so the
            // estimate is 60,000 + 1,000,000 = 1,060,000.
            estimatedWall = (elapsed - verifiedElapsed) + verifiedAt;
        }
        // The observed wall time never moves backwards.
        long max = Math.max(wallClock, Math.max(estimatedWall, sharedPreferences.getLong("billing_last_observed_wall", 0)));
        sharedPreferences.edit().putLong("billing_last_observed_wall", max).apply();
        // The period end falls back to billing_active_until and then 0; with 0 no time is below
        // it, so the entitled states give false.
        long periodEnd = sharedPreferences.getLong("billing_current_period_end", sharedPreferences.getLong("billing_active_until", 0));
        long graceUntil = sharedPreferences.getLong("billing_grace_until", 0);
        Set entitled_states = ENTITLED_STATES;
        // Both comparisons are strict, so access ends at the exact period end or grace deadline.
        return (entitled_states.contains(state) && max < periodEnd) || (state.equals("IN_GRACE_PERIOD") && max < graceUntil);
    }
}
