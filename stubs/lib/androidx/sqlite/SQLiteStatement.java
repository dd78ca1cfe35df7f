// Stand-in for androidx.sqlite's SQLiteStatement as the first commit calls it (minified): q = step,
// h = getText, b = bindLong(value, index), g = bindText(value, index), a = bindNull(index).
package androidx.sqlite;

public interface SQLiteStatement extends AutoCloseable {
    boolean q();

    String h(int column);

    long getLong(int column);

    boolean isNull(int column);

    byte[] getBlob(int column);

    void b(long value, int index);

    void g(String value, int index);

    void a(int index);

    void close();
}
