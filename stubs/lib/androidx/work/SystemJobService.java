// Stand-in for WorkManager's scheduling (WorkManager.enqueueUniqueWork / enqueueUniquePeriodicWork
// and its SystemJobService), which the tree lacks: work runs through Android's JobScheduler. A job
// carries the worker's class name and its input; this JobService creates that worker with its
// application context and input, runs c() on a background thread, and asks JobScheduler for a retry
// when the result is work.query.w.
package androidx.work;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import work.query.k_2;
import work.query.w;
import work.query.x_2;

public final class SystemJobService extends JobService {
    private static final String WORKER_CLASS = "androidx.work.worker_class";
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Enqueues the worker as unique work named uniqueName (the job id comes from the name). With a
     * period (at least 15 minutes) the work repeats and a pending one is kept; one-time work
     * replaces a pending one. String values of input reach the worker's input data.
     */
    public static void enqueue(Context context, String uniqueName, Class<? extends ListenableWorker> workerClass,
                               k_2 input, long periodMillis, boolean needsNetwork) {
        enqueue(context, uniqueName, workerClass.getName(), input, periodMillis, needsNetwork);
    }

    /** The same, naming the worker by its class name (as WorkManager stores it). */
    public static void enqueue(Context context, String uniqueName, String workerClassName,
                               k_2 input, long periodMillis, boolean needsNetwork) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        // Unlike WorkManager, which keys unique work by its name, two names with equal hash codes
        // map to one job id here, so scheduling either replaces or, for periodic work, is blocked
        // by the other.
        int jobId = uniqueName.hashCode();
        if (periodMillis > 0 && scheduler.getPendingJob(jobId) != null) return;
        PersistableBundle extras = new PersistableBundle();
        extras.putString(WORKER_CLASS, workerClassName);
        if (input != null) {
            for (Object entry : input.a.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                if (pair.getValue() instanceof String) extras.putString((String) pair.getKey(), (String) pair.getValue());
            }
        }
        // The job is not persisted, so it is lost on reboot, unlike WorkManager work, which is
        // stored and rescheduled after a restart.
        JobInfo.Builder job = new JobInfo.Builder(jobId, new ComponentName(context, SystemJobService.class))
                .setExtras(extras);
        if (periodMillis > 0) job.setPeriodic(periodMillis);
        if (needsNetwork) job.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        scheduler.schedule(job.build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        Map<String, Object> input = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals(WORKER_CLASS)) input.put(key, extras.get(key));
        }
        Context appContext = getApplicationContext();
        executor.execute(() -> {
            Object result;
            try {
                ListenableWorker worker = (ListenableWorker) Class.forName(extras.getString(WORKER_CLASS))
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, new WorkerParameters(new k_2(input)));
                result = worker.c();
            } catch (ReflectiveOperationException error) {
                result = new x_2();
            }
            jobFinished(params, result instanceof w);
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
