// Stand-in for the log tag of WorkManager's NetworkRequestConstraintController as the first commit
// names it (network.constraints.LoadResultsCall.TAG).
package network.constraints;

public final class LoadResultsCall {
    public static final String TAG = "WM-NetworkRequestConstr";

    private LoadResultsCall() {
    }
}
