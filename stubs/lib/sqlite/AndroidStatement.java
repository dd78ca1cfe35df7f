// Stand-in for Room's AndroidSQLiteStatement (androidx.sqlite.driver): binds are collected first;
// a row statement (SELECT, PRAGMA, WITH) becomes a Cursor on its first step or column lookup, any
// other statement runs through SQLiteStatement on step/execute. Answers to every statement name
// the first commit uses (sqlite., sql., sqlstore., db.SqlStatement, androidx.sqlite.SQLiteStatement).
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.util.ArrayList;
import java.util.Locale;

public final class AndroidStatement implements SqlStatement, sql.SqlStatement, sqlstore.SqlStatement, db.SqlStatement, androidx.sqlite.SQLiteStatement {
    private final SQLiteDatabase db;
    private final String sql;
    private final boolean rows;
    private final ArrayList<Object> binds = new ArrayList<>();
    private Cursor cursor;

    AndroidStatement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
        String head = sql.trim();
        int end = 0;
        while (end < head.length() && Character.isLetter(head.charAt(end))) end++;
        head = head.substring(0, end).toUpperCase(Locale.ROOT);
        this.rows = head.equals("SELECT") || head.equals("PRAGMA") || head.equals("WITH");
    }

    private void bind(int index, Object value) {
        while (binds.size() < index) binds.add(null);
        binds.set(index - 1, value);
    }

    private void bindTo(SQLiteProgram program) {
        for (int i = 0; i < binds.size(); i++) {
            Object value = binds.get(i);
            if (value == null) program.bindNull(i + 1);
            else if (value instanceof Long) program.bindLong(i + 1, (Long) value);
            else if (value instanceof byte[]) program.bindBlob(i + 1, (byte[]) value);
            else program.bindString(i + 1, (String) value);
        }
    }

    /** The cursor of a row statement, opened once with the binds made so far. */
    public Cursor cursor() {
        // A column read also opens this cursor on a non-row statement, running its SQL as a query,
        // while Room's non-row statement throws a misuse error for column reads.
        if (cursor == null) {
            cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                bindTo(query);
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null);
        }
        return cursor;
    }

    /** Index of a result column by name, or -1. */
    public int columnIndex(String name) {
        return cursor().getColumnIndex(name);
    }

    @Override
    public boolean step() {
        if (rows) return cursor().moveToNext();
        // The statement is compiled again on every step, while Room's non-row statement compiles
        // it once when it is created.
        android.database.sqlite.SQLiteStatement statement = db.compileStatement(sql);
        try {
            bindTo(statement);
            statement.execute();
        } finally {
            statement.close();
        }
        return false;
    }

    @Override
    public void execute() {
        step();
    }

    @Override
    public boolean q() {
        return step();
    }

    @Override
    public long getLong(int column) {
        return cursor().getLong(column);
    }

    @Override
    public String getText(int column) {
        return cursor().getString(column);
    }

    @Override
    public String getString(int column) {
        return cursor().getString(column);
    }

    @Override
    public String h(int column) {
        return cursor().getString(column);
    }

    @Override
    public boolean isNull(int column) {
        return cursor().isNull(column);
    }

    @Override
    public byte[] getBlob(int column) {
        return cursor().getBlob(column);
    }

    @Override
    public void bindLong(long value, int index) {
        bind(index, value);
    }

    @Override
    public void b(long value, int index) {
        bind(index, value);
    }

    @Override
    public void bindInt(int value, int index) {
        bind(index, (long) value);
    }

    @Override
    public void bindText(String value, int index) {
        bind(index, value);
    }

    @Override
    public void bindString(String value, int index) {
        bind(index, value);
    }

    @Override
    public void g(String value, int index) {
        bind(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bind(index, value);
    }

    @Override
    public void bindNull(int index) {
        bind(index, null);
    }

    @Override
    public void a(int index) {
        bind(index, null);
    }

    @Override
    public void close() {
        // Closing only clears the cursor and the binds, so the statement stays usable, while
        // Room's statement throws a misuse error once it is closed.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        binds.clear();
    }
}
