// Stand-in for WorkManager's minified StartStopToken (jobs.JobToken): names one run of a work item.
// Nothing in the tree reads it, so only the type is declared.
package jobs;

public final class JobToken {
}
