/*
 * Finds a scheduled job by the hash code of its unique name and starts it through WorkManager's
 * SystemJobService, as JobScheduler would. It then polls the Robolectric shadow until the service
 * reports the job finished. run relies on pending, so the job must already be scheduled when run
 * is called.
 */
package mx.drateto.callguard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import androidx.work.SystemJobService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowJobService;

/** Runs a scheduled job the way JobScheduler starts it, for the job tests. */
public final class Jobs {
    public static JobInfo pending(Context context, String uniqueName) {
        // The lookup finds a job only if it was scheduled with the String hashCode of its unique
        // name as its id.
        return context.getSystemService(JobScheduler.class).getPendingJob(uniqueName.hashCode());
    }

    /** Starts the pending job named uniqueName, waits until it finishes and returns whether it asked for a retry. */
    public static boolean run(Context context, String uniqueName) throws InterruptedException {
        JobInfo job = pending(context, uniqueName);
        assertNotNull(uniqueName + " scheduled", job);
        // Only the job id and extras are filled in; the service uses them to find the work to run.
        JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null);
        SystemJobService service = Robolectric.buildService(SystemJobService.class).create().get();
        // onStartJob must return true, which tells the caller the work goes on asynchronously and
        // will report its end through jobFinished.
        assertTrue(service.onStartJob(params));
        ShadowJobService shadow = shadowOf(service);
        // Polls up to 600 times every 50 ms, about 30 seconds, before the finished assertion gives
        // up.
        for (int i = 0; i < 600 && !shadow.getIsJobFinished(); i++) Thread.sleep(50);
        assertTrue(uniqueName + " finished", shadow.getIsJobFinished());
        // The reschedule flag given when the job finished; the billing tests expect true after a
        // server error and false after a successful flush.
        return shadow.getIsRescheduleNeeded();
    }
}
