// Stand-in for WorkManager's minified ListenableWorker.Result.Failure (work.query.x_2): the job ends
// without a retry.
package work.query;

/**
 * Carries no output data, unlike Result.Failure.
 */
public final class x_2 extends z_2 {
}
