// Stand-in for the minified Room/Kotlin helpers the first commit calls as
// app.reputation.store.WorkDatabaseUtils: the changed-row count of the last write
// (SELECT changes()), Kotlin's copyOfRange bound check, and ListBuilder.build.
package app.reputation.store;

public final class WorkDatabaseUtils {
    private WorkDatabaseUtils() {
    }

    public static int getChangedRowCount(Object connection) {
        return util.DbUtil.getChangedRowCount(connection);
    }

    public static int getChangeCount(Object connection) {
        return util.DbUtil.getChangedRowCount(connection);
    }

    /** Throws when a range ending at end does not fit in size elements. */
    public static void checkRangeEnd(int end, int size) {
        if (end > size) {
            throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
        }
    }

    /** ListBuilder.build(): the collected list itself. */
    public static <T> T build(T list) {
        // The list comes back unchanged and still writable, whereas Kotlin's ListBuilder.build
        // marks the builder read-only so that later adds throw.
        return list;
    }
}
