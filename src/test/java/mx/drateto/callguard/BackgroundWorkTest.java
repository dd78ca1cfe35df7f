/*
 * Sets up MainActivity and reads back from JobScheduler, through Jobs.pending, the jobs its start
 * scheduled. Both jobs must be periodic, and the sync job must run on any network.
 */
package mx.drateto.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start hands the background work to JobScheduler. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    @Test
    public void appStartSchedulesThePeriodicSyncAndCleanup() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getPendingJob returns null when nothing is scheduled under that id, so a missing job
        // fails on the next line.
        JobInfo sync = Jobs.pending(activity, "callguard_billing_sync");
        JobInfo cleanup = Jobs.pending(activity, "callguard_history_cleanup");
        assertTrue(sync.isPeriodic());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, sync.getNetworkType());
        assertTrue(cleanup.isPeriodic());
    }
}
