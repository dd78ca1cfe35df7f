/*
 * Static helper that prepares one statement, binds the varargs by position and steps it once;
 * CatalogWriter and EntityInsertAdapter send every table write through it.
 */
package app.data;

import sql.Database;
import sql.SqlStatement;

/**
 * Runs one parameterized write on a connection; each argument binds to the next "?" (a Boolean as
 * 1 or 0, a Number as a long, null as NULL, anything else as text).
 */
public final class RowWriter {
    private RowWriter() {
    }

    public static void write(Database database, String sql, Object... args) {
        SqlStatement statement = database.prepare(sql);
        try {
            // Positions are 1-based, so args[0] binds to the first "?" at index 1 and args[4]
            // binds to the fifth.
            for (int index = 0; index < args.length; index++) {
                Object arg = args[index];
                if (arg == null) statement.bindNull(index + 1);
                else if (arg instanceof Boolean) statement.bindLong((Boolean) arg ? 1 : 0, index + 1);
                else if (arg instanceof Number) statement.bindLong(((Number) arg).longValue(), index + 1);
                else statement.bindText(arg.toString(), index + 1);
            }
            statement.step();
        } finally {
            // Runs whether a bind or the step throws, so the statement is released either way.
            statement.close();
        }
    }
}
