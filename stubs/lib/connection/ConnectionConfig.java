// Stand-in for the configuration Room's connection manager opens files with, named
// connection.ConnectionConfig by the first commit: the builder's settings (configuration.context)
// and the two lock switches.
package connection;

import app.tasks.DatabaseBuilder;

public final class ConnectionConfig {
    public final DatabaseBuilder configuration;
    public final boolean skipFileLock;
    public final boolean skipProcessLock;

    public ConnectionConfig(DatabaseBuilder configuration, boolean skipFileLock, boolean skipProcessLock) {
        this.configuration = configuration;
        this.skipFileLock = skipFileLock;
        this.skipProcessLock = skipProcessLock;
    }
}
