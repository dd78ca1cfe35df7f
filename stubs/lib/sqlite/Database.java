// Stand-in for Room's SQLiteConnection (androidx.sqlite), named sqlite.Database by the first commit.
// The one implementation is sqlite.AndroidConnection.
package sqlite;

public interface Database {
    SqlStatement prepare(String sql);
}
