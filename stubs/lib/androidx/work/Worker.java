// Stand-in for WorkManager's androidx.work.Worker (a worker whose doWork, here c(), runs
// synchronously on a background thread). Only the members the first commit's workers use.
package androidx.work;

import android.content.Context;

import work.query.z_2;

public abstract class Worker extends ListenableWorker {
    public Worker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public abstract z_2 c();
}
