// Stand-in for Room's SQLiteConnection (androidx.sqlite), named sql.Database by the first commit.
package sql;

public interface Database {
    SqlStatement prepare(String sql);
}
