/*
 * Robolectric tests of EntitlementCache.isEntitled. Each test writes billing keys into a named
 * preferences file, calls isEntitled with a chosen wall-clock time, and checks the answer along
 * with any time the cache stores.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitlementCacheTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
    }

    @Test
    public void missingStateNeverGrantsAccess() {
        assertFalse(EntitlementCache.isEntitled(prefs, 1_000L));
    }

    @Test
    public void activeStateGrantsAccessUntilThePeriodEndsExactly() {
        prefs.edit().putString("billing_entitlement_state", "ACTIVE")
                .putLong("billing_current_period_end", 5_000L).apply();
        assertTrue(EntitlementCache.isEntitled(prefs, 4_999L));
        // The period end is exclusive: 4 999 is inside the period and 5 000 is already outside.
        assertFalse(EntitlementCache.isEntitled(prefs, 5_000L));
    }

    @Test
    public void clockSetBackwardsDoesNotExtendAccess() {
        prefs.edit().putString("billing_entitlement_state", "TRIALING")
                .putLong("billing_active_until", 5_000L).apply();
        assertFalse(EntitlementCache.isEntitled(prefs, 6_000L));
        // The first call stores 6 000 as the last observed wall time. The later call at 1 000 is
        // behind that value, so it must not count as being before 5 000.
        assertEquals(6_000L, prefs.getLong("billing_last_observed_wall", 0));
        assertFalse(EntitlementCache.isEntitled(prefs, 1_000L));
    }

    @Test
    public void gracePeriodGrantsAccessUntilGraceEnds() {
        prefs.edit().putString("billing_entitlement_state", "IN_GRACE_PERIOD")
                .putLong("billing_grace_until", 3_000L).apply();
        assertTrue(EntitlementCache.isEntitled(prefs, 2_000L));
        // The grace end is exclusive as well: 2 000 passes and 3 000 fails.
        assertFalse(EntitlementCache.isEntitled(prefs, 3_000L));
    }

    @Test
    public void verifiedTimePlusElapsedTimeIsTheObservedClock() {
        // After this five-second advance, elapsed minus 2 000 is still a positive elapsed time.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        long elapsed = SystemClock.elapsedRealtime();
        prefs.edit().putString("billing_entitlement_state", "ACTIVE")
                .putLong("billing_verified_at", 10_000L)
                .putLong("billing_verified_elapsed", elapsed - 2_000L)
                .putLong("billing_current_period_end", 11_000L).apply();
        // The wall clock passed in is behind, but the monotonic estimate (about 12 000) is past the end.
        assertFalse(EntitlementCache.isEntitled(prefs, 1_000L));
    }
}
