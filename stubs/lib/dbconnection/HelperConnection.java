// Stand-in for Room's SupportSQLiteConnection: a connection over the database an open helper
// opened, whose statements are sqlite.AndroidConnection's.
package dbconnection;

import android.database.sqlite.SQLiteDatabase;

public final class HelperConnection implements dbdriver.Connection {
    public final SQLiteDatabase db;

    public HelperConnection(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public sqlite.SqlStatement prepare(String sql) {
        return new sqlite.AndroidConnection(db).prepare(sql);
    }
}
