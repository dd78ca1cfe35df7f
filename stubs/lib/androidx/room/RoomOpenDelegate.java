// Stand-in for Room's RoomOpenDelegate: the schema version, the DDL that
// creates every table on a new install, and an open hook.
package androidx.room;

import storage.SqlDatabase;

public abstract class RoomOpenDelegate {
    public final int version;

    protected RoomOpenDelegate(int version) {
        this.version = version;
    }

    public abstract void createAllTables(SqlDatabase db);

    public void onOpen(SqlDatabase db) {
    }
}
