// Stand-in for WorkManager's minified serial task executor as app.data.TaskDispatcher names it
// (app.tasks.TaskExecutor): runs the runnables it is handed.
package app.tasks;

public interface TaskExecutor extends java.util.concurrent.Executor {
}
