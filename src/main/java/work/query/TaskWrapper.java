/*
 * WriteAction subclass whose behaviour depends on kind and on what target is. run forwards to
 * WriteAction only for kind 4, invoke reads the size of a database file through a Context target,
 * and e runs a blocking WorkQueryTask on a HistoryStore's database. Each path casts target, so
 * target must match the path in use.
 */
package work.query;

import app.data.HistoryStore;
import mx.drateto.callguard.data.CallGuardDatabase;
import util.DbUtil;

/**
 * One wrapper class for several small tasks, chosen by kind. Kind 4 wraps a Runnable for
 * runInTransaction, as WriteAction does. Kind 10 is the delete step of a cleanup that keeps no
 * history: it deletes every screening event of the store's database. Kind 11 only carries the
 * application context into the cleanup store, which does not run it.
 */
public final class TaskWrapper extends WriteAction implements c3.a_2 {
    public TaskWrapper(int kind, Object target) {
        super(kind, target);
    }

    @Override
    public void run() {
        // For any other kind, run does nothing.
        if (kind == 4) {
            super.run();
        }
    }

    /** Kind 11: the size in bytes of the database file (the history summary's databaseBytes). */
    public Object invoke() {
        // File.length returns 0 when the file does not exist.
        return ((android.content.Context) target).getDatabasePath("callguard.db").length();
    }

    @Override
    public Object e() {
        CallGuardDatabase database = (CallGuardDatabase) ((HistoryStore) target).database;
        return DbUtil.performBlocking(database, false, true, new WorkQueryTask(28));
    }
}
