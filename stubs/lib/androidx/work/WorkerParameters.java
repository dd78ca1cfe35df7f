// Stand-in for WorkManager's androidx.work.WorkerParameters: only the input data (b, getInputData)
// the first commit's workers read.
package androidx.work;

import work.query.k_2;

public final class WorkerParameters {
    public final k_2 b;

    public WorkerParameters(k_2 inputData) {
        this.b = inputData;
    }
}
