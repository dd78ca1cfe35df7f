// Stand-in for WorkManager's minified StopWorkRunnable (runners.StopTask): stops one run of a work
// item through the processor.
package runners;

import jobs.JobRegistry;
import jobs.JobToken;

public final class StopTask implements Runnable {
    public final JobRegistry processor;
    public final JobToken token;
    public final boolean stopInForeground;
    public final int reason;

    public StopTask(JobRegistry processor, JobToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Nothing is logged afterwards, unlike WorkManager's StopWorkRunnable, which logs the stop
        // outcome at debug level.
        if (stopInForeground) {
            processor.stopForegroundWork(token, reason);
        } else {
            processor.stopWork(token, reason);
        }
    }
}
