// Stand-in for Room's InvalidationTracker, minified as e0.j_2. Nothing in the first commit
// observes tables, so it only records the database and the table names it was built with.
package e0;

import java.util.Map;

public final class j_2 {
    public final z_2 database;
    public final Map shadowTables;
    public final Map viewTables;
    public final String[] tableNames;

    public j_2(z_2 database, Map shadowTables, Map viewTables, String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
    }
}
