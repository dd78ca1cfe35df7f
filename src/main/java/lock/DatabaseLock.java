/*
 * Pairs a process-wide ReentrantLock for each database path with an optional HistoryStore for the
 * same path. The constructor only obtains these objects and does not acquire either lock.
 */
package lock;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import app.data.HistoryStore;

/**
 * The lock held while a database file is opened: one thread lock per path, shared by every opener
 * in the process, and, when asked for, the file lock beside the database (HistoryStore's path form).
 */
public final class DatabaseLock {
    private static final HashMap<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

    public final ReentrantLock threadLock;
    public final HistoryStore fileLock;

    public DatabaseLock(String path, boolean useFileLock) {
        // The lookup and the insert run under the map's monitor, so two threads opening the same
        // path at once get the same ReentrantLock.
        synchronized (THREAD_LOCKS) {
            ReentrantLock lock = THREAD_LOCKS.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                THREAD_LOCKS.put(path, lock);
            }
            this.threadLock = lock;
        }
        // With useFileLock false, fileLock is null, and callers must check for null before using
        // it.
        this.fileLock = useFileLock ? new HistoryStore(path) : null;
    }
}
