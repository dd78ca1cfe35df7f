// Stand-in for WorkManager's WorkManagerImpl as the first commit's minified code names it
// (sync.WorkTimer): its configuration (workId), database and schedulers (timeout).
package sync;

import tasks.TransactionDatabase;

public final class WorkTimer {
    public Object workId;
    public TransactionDatabase database;
    public Object timeout;
}
