// Stand-in for Room's SQLiteDriver (androidx.sqlite), named sqlite.DatabaseOpener by the first
// commit: opens a connection to the named file.
package sqlite;

public interface DatabaseOpener {
    Database open(String name);

    boolean supportsPooling();
}
