// Stand-in for androidx.sqlite's SQLiteConnection under the name dbdriver.Connection; the same type
// as sqlite.Database.
package dbdriver;

public interface Connection extends sqlite.Database {
}
