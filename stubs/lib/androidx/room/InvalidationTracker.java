// Stand-in for Room's InvalidationTracker. Nothing in the first commit
// observes tables, so it only records the database and the table names it was built with.
package androidx.room;

import java.util.Map;

/**
 * Notifies no observers of table changes, unlike Room's tracker.
 */
public final class InvalidationTracker {
    public final RoomDatabase database;
    public final Map shadowTables;
    public final Map viewTables;
    public final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, Map shadowTables, Map viewTables, String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
    }
}
