// Stand-in for androidx.sqlite's SQLiteDriver under the name dbdriver.Driver.
package dbdriver;

public interface Driver {
    Connection open(String fileName);
}
