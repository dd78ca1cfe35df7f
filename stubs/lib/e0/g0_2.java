// Stand-in for Room's RoomOpenDelegate, minified as e0.g0_2: the schema version, the DDL that
// creates every table on a new install, and an open hook.
package e0;

import storage.SqlDatabase;

public abstract class g0_2 {
    public final int version;

    protected g0_2(int version) {
        this.version = version;
    }

    public abstract void createAllTables(SqlDatabase db);

    public void onOpen(SqlDatabase db) {
    }
}
