// Stand-in for WorkManager's WorkerParameters.RuntimeExtras as app.data.TaskDispatcher names it
// (work.query.StartArguments); nothing reads it, so only the type is declared.
package work.query;

public final class StartArguments {
}
