// Stand-in for Room's AndroidSQLiteConnection (androidx.sqlite.driver): one connection over
// android.database.sqlite.SQLiteDatabase, answering to every connection name the first commit
// casts to (sqlite., sql., sqlstore., db.Database, androidx.sqlite.SQLiteConnection, storage.SqlDatabase).
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Declares no close, while Room's AndroidSQLiteConnection closes the SQLiteDatabase there and
 * rejects prepare once it is closed.
 */
public final class AndroidConnection implements Database, sql.Database, sqlstore.Database, db.Database, androidx.sqlite.SQLiteConnection, storage.SqlDatabase {
    public final SQLiteDatabase db;

    public AndroidConnection(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public AndroidStatement prepare(String sql) {
        return new AndroidStatement(db, sql);
    }

    @Override
    public AndroidStatement compileStatement(String sql) {
        return new AndroidStatement(db, sql);
    }

    @Override
    public AndroidStatement createQuery(String sql) {
        return new AndroidStatement(db, sql);
    }

    @Override
    public AndroidStatement t(String sql) {
        return new AndroidStatement(db, sql);
    }

    @Override
    public void execSql(String sql) {
        db.execSQL(sql);
    }
}
