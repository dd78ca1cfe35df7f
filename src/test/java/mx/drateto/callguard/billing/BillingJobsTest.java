package mx.drateto.callguard.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.content.Context;

import app.api.ApiClient;
import backend.BackendServer;
import mx.drateto.callguard.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4 and J5 as JobScheduler runs them. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void queuedFeedbackSchedulesTheFlush() {
        new ApiClient(context).submitReport("+15551234567", "LEGITIMATE", "REPORT", true);
        JobInfo flush = Jobs.pending(context, "callguard_feedback_sync");
        assertFalse(flush.isPeriodic());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, flush.getNetworkType());
    }

    @Test
    public void billingErrorFromTheServerAsksForARetry() throws Exception {
        try (BackendServer backend = BackendServer.start().configureClient()) {
            // Registration looks recent, but the server does not know this installation: 401.
            context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE).edit()
                    .putLong("billing_registered_at", System.currentTimeMillis()).apply();
            app.tasks.BillingHelper.initialize(context);
            assertTrue(Jobs.run(context, "callguard_billing_sync"));
        }
    }
}
