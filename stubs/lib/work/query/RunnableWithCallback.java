// Stand-in for WorkManager's minified StartWorkRunnable as app.data.TaskDispatcher names it
// (work.query.RunnableWithCallback, kind 3). The tree has no WorkManager processor to start work
// on (workers run through a JobService, see jobs.JobRegistry), so running it fails.
package work.query;

import jobs.JobToken;

/**
 * Ignores launcher, token and extras, which WorkManager's StartWorkRunnable passes to its
 * processor.
 */
public final class RunnableWithCallback implements Runnable {
    public final Object launcher;
    public final JobToken token;
    public final StartArguments extras;
    public final int kind;

    public RunnableWithCallback(Object launcher, JobToken token, StartArguments extras, int kind) {
        this.launcher = launcher;
        this.token = token;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("no WorkManager processor in this build");
    }
}
