// Stand-in for Room's minified EntityInsertAdapter as WorkManager's DAOs hold it (their field cache):
// put(connection, row) inserts one row. WorkManager's own tables are not in this app's database.
package store;

public interface InsertAdapter {
    void put(Object connection, Object row);
}
