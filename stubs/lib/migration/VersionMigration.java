// Stand-in for Room's Migration (androidx.room.migration.Migration), named
// migration.VersionMigration by the first commit: one step from startVersion to endVersion.
package migration;

import storage.SqlDatabase;

public abstract class VersionMigration {
    public final int startVersion;
    public final int endVersion;

    public VersionMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SqlDatabase db);
}
