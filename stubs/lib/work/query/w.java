// Stand-in for WorkManager's minified ListenableWorker.Result.Retry (work.query.w): the job is run
// again after its backoff.
package work.query;

public final class w extends z_2 {
}
