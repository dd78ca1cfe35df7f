// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: the database file name (null for an
// in-memory database) and the opened database.
package dbhelper;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    String getDatabaseName();

    SQLiteDatabase openDatabase();
}
