// Stand-in for WorkManager's minified Processor (jobs.JobRegistry): what runners.StopTask asks of it.
// The tree holds no WorkManager processor (workers run through a JobService), so only the calls
// made of it are declared.
package jobs;

public interface JobRegistry {
    boolean stopWork(JobToken token, int reason);

    boolean stopForegroundWork(JobToken token, int reason);
}
