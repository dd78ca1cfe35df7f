/*
 * Opens SQLite connections as a DatabaseOpener, or runs query tasks on a CallGuardDatabase_Impl,
 * depending on which constructor filled the untyped fields config and database. open resolves the
 * name to a path and holds a DatabaseLock's thread lock, plus its file lock when there is one,
 * around OpenConnectionTask, then releases them in reverse order. Every method casts those fields,
 * so each one works only on an instance built by the matching constructor.
 */
package app.data;

import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import connection.ConnectionConfig;
import lock.DatabaseLock;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import opener.OpenConnectionTask;
import sqlite.Database;
import sqlite.DatabaseOpener;
import app.reputation.store.EntityInsertAdapter;
import util.DbUtil;
import work.query.WorkQueryTask;

public final class DatabaseOpenHelper implements DatabaseOpener {
    public final Object config;
    public final Object database;

    public DatabaseOpenHelper() {
        this.database = new ReentrantLock();
        this.config = new LinkedHashMap<>();
    }

    public DatabaseOpenHelper(ConnectionConfig config, DatabaseOpener database) {
        this.config = config;
        this.database = database;
    }

    public int countRows() {
        return (Integer) DbUtil.runOnDatabase((CallGuardDatabase_Impl) this.database, true, false, new WorkQueryTask(29));
    }

    /** Screening events stamped in [start, end], private numbers left out. */
    public java.util.List<ScreeningEvent> findInRange(long start, long end) {
        return (java.util.List<ScreeningEvent>) DbUtil.runOnDatabase((CallGuardDatabase_Impl) this.database, true, false, new ScreeningEventQuery(start, end));
    }

    @Override
    public Database open(String name) {
        try {
            ConnectionConfig connectionConfig = (ConnectionConfig) this.config;
            String path = name;
            // ":memory:" is SQLite's name for an in-memory database and is passed on unchanged.
            // Any other name goes through the context's getDatabasePath, so a plain name such as
            // "calls.db" becomes an absolute file path.
            if (!path.equals(":memory:")) {
                path = connectionConfig.configuration.context.getDatabasePath(path).getAbsolutePath();
            }
            // The lock flag is true only when skipFileLock and skipProcessLock are both false and
            // the path is not ":memory:". Either skip flag, or an in-memory database, turns it
            // off.
            DatabaseLock databaseLock = new DatabaseLock(path, !connectionConfig.skipFileLock && !connectionConfig.skipProcessLock && !path.equals(":memory:"));
            OpenConnectionTask openTask = new OpenConnectionTask(connectionConfig, this, path);
            // The thread lock and, when present, the file lock are held while the connection is opened
            ReentrantLock threadLock = databaseLock.threadLock;
            threadLock.lock();
            try {
                HistoryStore fileLock = databaseLock.fileLock;
                if (fileLock != null) {
                    try {
                        fileLock.lockFile();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + path
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                Object connection;
                try {
                    connection = openTask.invoke();
                } finally {
                    // This runs whether invoke returned or threw. Closing the FileChannel also
                    // releases any FileLock taken through it, and the inner finally clears storage
                    // even if close itself throws. All of this happens before the thread lock is
                    // released.
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = (FileChannel) fileLock.storage;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLock.storage = null;
                            }
                        }
                    }
                }
                return (Database) connection;
            } finally {
                threadLock.unlock();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword here only satisfies the compiler.
            // Checked exceptions from opening leave open unwrapped, with their original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean supportsPooling() {
        return ((DatabaseOpener) this.database).supportsPooling();
    }

    // The database again, under the name its callers read.
    public Object db;
    public DatabaseOpenHelper(CallGuardDatabase_Impl database) {
        this.database = database;
        this.config = new EntityInsertAdapter(9);
        // db is set only here, so instances built by the other constructors keep db null.
        this.db = database;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public int count() {
        return countRows();
    }
}
