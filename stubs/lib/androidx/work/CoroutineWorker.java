// Stand-in for WorkManager's androidx.work.CoroutineWorker. The first commit's subclass overrides
// doWork (c()) as a plain method returning the result, so nothing more is needed here.
package androidx.work;

import android.content.Context;

public abstract class CoroutineWorker extends ListenableWorker {
    public CoroutineWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }
}
