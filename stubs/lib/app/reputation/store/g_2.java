// Stand-in for the minified Room helper the first commit calls as app.reputation.store.g_2:
// w(connection) is the changed-row count of the last write (SELECT changes()).
package app.reputation.store;

public final class g_2 {
    private g_2() {
    }

    public static int w(androidx.sqlite.SQLiteConnection connection) {
        return util.DbUtil.getChangedRowCount(connection);
    }
}
