// Stand-in for kotlinx.coroutines' Job as WorkManager's NetworkRequestConstraintController holds its
// timeout job, named callback.ResultCallback by the first commit: onChanged(cause) cancels it.
package callback;

public interface ResultCallback {
    void onChanged(Object cause);
}
