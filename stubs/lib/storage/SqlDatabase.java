// Stand-in for Room's SQLiteConnection as the migrations see it (storage.SqlDatabase, execSql).
package storage;

public interface SqlDatabase {
    void execSql(String sql);
}
