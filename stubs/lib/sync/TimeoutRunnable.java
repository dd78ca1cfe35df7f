// Stand-in for WorkManager's minified WorkTimer.WorkTimerRunnable (sync.TimeoutRunnable): the
// action a work timer posts; the first commit only removes it from the handler again.
package sync;

public interface TimeoutRunnable extends Runnable {
}
