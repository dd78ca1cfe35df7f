// Stand-in for Room's SQLiteStatement (androidx.sqlite), named db.SqlStatement by the first commit.
// Binds take the value first and the 1-based index second, except bindBlob (index first);
// columns are 0-based. execute runs a write statement (the same as step on one).
package db;

public interface SqlStatement extends AutoCloseable {
    boolean step();

    void execute();

    long getLong(int column);

    String getText(int column);

    String getString(int column);

    boolean isNull(int column);

    byte[] getBlob(int column);

    void bindLong(long value, int index);

    void bindInt(int value, int index);

    void bindText(String value, int index);

    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void close();
}
