// Stand-in for Room's SQLiteStatement (androidx.sqlite), named sqlite.SqlStatement by the first
// commit. Binds take the value first and the 1-based index second; columns are 0-based.
package sqlite;

public interface SqlStatement extends AutoCloseable {
    boolean step();

    long getLong(int column);

    String getText(int column);

    boolean isNull(int column);

    byte[] getBlob(int column);

    /**
     * androidx.sqlite's SQLiteStatement takes the index first in every bind.
     */
    void bindLong(long value, int index);

    void bindText(String value, int index);

    void bindNull(int index);

    void close();
}
