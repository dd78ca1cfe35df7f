// Stand-in for Room's SQLiteStatement (androidx.sqlite), named sqlstore.SqlStatement by the first
// commit. Binds take the value first and the 1-based index second; columns are 0-based.
package sqlstore;

public interface SqlStatement extends AutoCloseable {
    boolean step();

    long getLong(int column);

    String getString(int column);

    boolean isNull(int column);

    /**
     * androidx.sqlite's bindText and the older bindString both take the index first.
     */
    void bindString(String value, int index);

    void bindNull(int index);

    void close();
}
