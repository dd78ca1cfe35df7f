// Stand-in for Room's SQLiteConnection (androidx.sqlite), named sqlstore.Database by the first
// commit.
package sqlstore;

public interface Database {
    SqlStatement compileStatement(String sql);
}
