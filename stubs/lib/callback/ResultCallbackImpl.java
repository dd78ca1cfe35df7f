// Stand-in for the timeout job of WorkManager's NetworkRequestConstraintController as the first
// commit names it (callback.ResultCallbackImpl): cancels the served kotlinx.coroutines Job it
// holds, if any.
package callback;

import kotlinx.coroutines.Job;

public final class ResultCallbackImpl implements ResultCallback {
    public final Job job;

    public ResultCallbackImpl(Job job) {
        this.job = job;
    }

    @Override
    public void onChanged(Object cause) {
        if (job != null) {
            job.cancel(null);
        }
    }
}
