/*
 * Carries what one connection open needs and, on invoke, opens the database file at path through
 * the helper's database object.
 */
package opener;

import app.data.DatabaseOpenHelper;
import connection.ConnectionConfig;
import sqlite.DatabaseOpener;

/**
 * Opens the connection for DatabaseOpenHelper.open once its locks are held: the wrapped opener
 * opens the file at path.
 */
public final class OpenConnectionTask {
    public final ConnectionConfig config;
    public final DatabaseOpenHelper helper;
    public final String path;

    public OpenConnectionTask(ConnectionConfig config, DatabaseOpenHelper helper, String path) {
        this.config = config;
        this.helper = helper;
        this.path = path;
    }

    public Object invoke() {
        // helper.database must be a DatabaseOpener, or the cast throws ClassCastException.
        return ((DatabaseOpener) helper.database).open(path);
    }
}
