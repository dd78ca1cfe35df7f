// Stand-in for WorkManager's minified ListenableWorker.Result, which the first commit calls as
// work.query.z_2. Its kinds: y_2 success, x_2 failure, w retry.
package work.query;

public abstract class z_2 {
}
