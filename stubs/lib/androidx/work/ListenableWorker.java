// Stand-in for WorkManager's androidx.work.ListenableWorker, the common base of the minified Worker
// and CoroutineWorker the first commit extends. Only the members the workers use: the application
// context (a_3, getApplicationContext), the parameters (b) and doWork (c).
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public final Context a_3;
    public final WorkerParameters b;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.a_3 = appContext;
        this.b = workerParams;
    }

    /** doWork: returns one of the results work.query.y_2 (success), x_2 (failure), w (retry). */
    public abstract Object c();
}
