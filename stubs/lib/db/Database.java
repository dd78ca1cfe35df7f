// Stand-in for Room's SQLiteConnection (androidx.sqlite), named db.Database by the first commit.
package db;

public interface Database {
    SqlStatement createQuery(String sql);

    SqlStatement compileStatement(String sql);
}
