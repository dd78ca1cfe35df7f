// Stand-in for androidx.sqlite's SQLiteConnection as the first commit calls it (minified; t = prepare).
package androidx.sqlite;

public interface SQLiteConnection {
    SQLiteStatement t(String sql);
}
