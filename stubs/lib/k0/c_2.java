// Stand-in for the minified Room SQLiteStatement the first commit calls as k0.c_2: q = step,
// h = getText, b = bindLong(value, index), g = bindText(value, index), a = bindNull(index).
package k0;

public interface c_2 extends AutoCloseable {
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
