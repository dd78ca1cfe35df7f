// Stand-in for WorkManager's minified ListenableWorker.Result.Success (work.query.y_2).
package work.query;

/**
 * Carries no output data, unlike Result.Success.
 */
public final class y_2 extends z_2 {
}
