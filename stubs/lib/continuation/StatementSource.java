// Stand-in for the minified Room connection holder the first commit reads as
// continuation.StatementSource: its connection prepares statements.
package continuation;

import sql.Database;

public final class StatementSource {
    public final Database connection;

    public StatementSource(Database connection) {
        this.connection = connection;
    }
}
