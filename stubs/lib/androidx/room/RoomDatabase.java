// Stand-in for Room's RoomDatabase (also app.tasks.BaseDatabase and
// app.tasks.z_2, which extend it). It opens one SQLite file through android's SQLiteOpenHelper:
// a new file gets the open delegate's tables (e()), an older one runs the builder's migrations one
// step after another up to the delegate's version. Every DAO works on the one connection().
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.VersionMigration;
import sqlite.AndroidConnection;

public abstract class RoomDatabase {
    public Context context;
    public String name;
    public List<VersionMigration> migrations = new ArrayList<>();
    public boolean allowMainThreadQueries;
    public InvalidationTracker invalidationTracker;
    private SQLiteOpenHelper helper;
    private volatile AndroidConnection connection;

    /** The open delegate: version and DDL. */
    public abstract RoomOpenDelegate e();

    /** The invalidation tracker. */
    public abstract InvalidationTracker d();

    public Map m() {
        return new HashMap();
    }

    public Set k() {
        return new HashSet();
    }

    public List g(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    /** Called once by the builder. A null name opens an in-memory database. */
    public void init(Context context, String name, List<VersionMigration> migrations, boolean allowMainThreadQueries) {
        this.context = context;
        this.name = name;
        this.migrations = migrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.invalidationTracker = d();
    }

    /** The open connection; the first call creates or migrates the file. */
    public AndroidConnection connection() {
        if (!allowMainThreadQueries && Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
        AndroidConnection open = connection;
        if (open != null) {
            return open;
        }
        synchronized (this) {
            if (connection == null) {
                final RoomOpenDelegate delegate = e();
                // No onDowngrade is overridden, so a file whose version is higher than the
                // delegate's makes getWritableDatabase throw, as SQLiteOpenHelper does by default;
                // Room instead runs down migrations or falls back as its builder allows.
                helper = new SQLiteOpenHelper(context, name, null, delegate.version) {
                    @Override
                    public void onCreate(SQLiteDatabase db) {
                        delegate.createAllTables(new AndroidConnection(db));
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                        // No schema check follows the steps, and onCreate writes no identity hash,
                        // unlike Room, which validates the migrated schema and checks that hash on
                        // open.
                        for (VersionMigration step : migrationPath(oldVersion, newVersion)) {
                            step.migrate(new AndroidConnection(db));
                        }
                    }

                    @Override
                    public void onOpen(SQLiteDatabase db) {
                        delegate.onOpen(new AndroidConnection(db));
                    }
                };
                connection = new AndroidConnection(helper.getWritableDatabase());
            }
            return connection;
        }
    }

    /** Each step taken is the one from the current version that reaches furthest without passing the target. */
    public List<VersionMigration> migrationPath(int from, int to) {
        List<VersionMigration> path = new ArrayList<>();
        int at = from;
        while (at < to) {
            VersionMigration best = null;
            for (VersionMigration step : migrations) {
                if (step.startVersion == at && step.endVersion <= to && (best == null || step.endVersion > best.endVersion)) {
                    best = step;
                }
            }
            if (best == null) {
                // No destructive fallback is tried: a gap always throws here, where Room can drop
                // and recreate the tables if its builder allows it.
                throw new IllegalStateException("A migration from " + at + " to " + to + " was required but not found.");
            }
            path.add(best);
            at = best.endVersion;
        }
        return path;
    }

    /** Runs body in one transaction: all of its writes land, or none. */
    public void runInTransaction(Runnable body) {
        SQLiteDatabase db = connection().db;
        db.beginTransaction();
        try {
            body.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void r(Runnable body) {
        runInTransaction(body);
    }

    public void execute(Runnable body) {
        runInTransaction(body);
    }

    public void runTask(Runnable body) {
        runInTransaction(body);
    }

    /** getOpenHelper() as the first commit calls it; its s() (getWritableDatabase) is the open database. */
    public RoomDatabase getOpenHelper() {
        return this;
    }

    public SQLiteDatabase s() {
        return connection().db;
    }

    public boolean isOpen() {
        AndroidConnection open = connection;
        return open != null && open.db.isOpen();
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        connection = null;
    }
}
