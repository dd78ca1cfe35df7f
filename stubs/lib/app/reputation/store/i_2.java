// Stand-in for the minified WorkManager WorkSpecDao statements the first commit builds as
// app.reputation.store.i_2(id, value[, kind]): kind 1 is resetWorkSpecNextScheduleTimeOverride(id,
// overrideGeneration), the two-argument form (kind 0) is setStopReason(id, stopReason).
package app.reputation.store;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class i_2 implements c3.l_2 {
    public final String id;
    public final int value;
    public final int kind;

    public i_2(String id, int value, int kind) {
        this.id = id;
        this.value = value;
        this.kind = kind;
    }

    public i_2(String id, int value) {
        this(id, value, 0);
    }

    @Override
    public Object h(Object connection) {
        String sql = kind == 1
                ? "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)"
                : "UPDATE workspec SET stop_reason=? WHERE id=?";
        SQLiteStatement statement = ((SQLiteConnection) connection).t(sql);
        try {
            if (kind == 1) {
                statement.g(id, 1);
                statement.b(value, 2);
            } else {
                statement.b(value, 1);
                statement.g(id, 2);
            }
            statement.q();
            return kotlin.Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }
}
