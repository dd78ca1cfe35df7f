/*
 * Database task that looks up one verified, unexpired channel by id and country and maps it to a
 * VerifiedChannelEntity. apply receives the open connection, prepares the SELECT, binds the three
 * parameters, resolves column positions by name and reads at most one row, closing the statement
 * on every path. It returns null when no row matches, and any exception, checked or not, is
 * rethrown unchanged through rethrow.
 */
package app.data;

import db.DbUtil;
import sql.Database;
import sql.SqlStatement;
import tasks.DatabaseTask;

public final class VerifiedChannelQuery implements DatabaseTask {
    public final String channelId;
    public final String countryId;
    public final long expiresAfter;

    /**
     * The argument order differs from the field order: expiresAfter comes first, before channelId
     * and countryId.
     */
    public VerifiedChannelQuery(long expiresAfter, String channelId, String countryId) {
        this.channelId = channelId;
        this.countryId = countryId;
        this.expiresAfter = expiresAfter;
    }

    @Override
    public final Object apply(Object connection) {
        try {
            VerifiedChannelEntity result = null;
            // Only rows with status VERIFIED and expiresAt strictly greater than the cutoff
            // qualify; with expiresAfter 1000, a row expiring at 1000 is skipped and one expiring
            // at 1001 is returned.
            SqlStatement statement = ((Database) connection).prepare("SELECT * FROM verified_channels WHERE id=? AND countryId=? AND status='VERIFIED' AND expiresAt>? LIMIT 1");
            try {
                // Parameter indices are 1-based and follow the order of the placeholders: 1 is the
                // id, 2 the countryId and 3 the cutoff.
                statement.bindText(this.channelId, 1);
                String countryIdArg = this.countryId;
                // A null countryId binds SQL NULL, and because countryId=NULL is never true in
                // SQL, such a lookup matches no row and apply returns null.
                if (countryIdArg == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(countryIdArg, 2);
                }
                long expiresAfter = this.expiresAfter;
                statement.bindLong(expiresAfter, 3);
                // Positions are looked up by name, so the column order produced by SELECT * does
                // not matter.
                int idIndex = DbUtil.columnIndex(statement, "id");
                int entityIdIndex = DbUtil.columnIndex(statement, "entityId");
                int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                int typeIndex = DbUtil.columnIndex(statement, "type");
                int valueIndex = DbUtil.columnIndex(statement, "value");
                int labelIndex = DbUtil.columnIndex(statement, "label");
                int purposeIndex = DbUtil.columnIndex(statement, "purpose");
                int sourceIdIndex = DbUtil.columnIndex(statement, "sourceId");
                int verifiedAtIndex = DbUtil.columnIndex(statement, "verifiedAt");
                int expiresAtIndex = DbUtil.columnIndex(statement, "expiresAt");
                int statusIndex = DbUtil.columnIndex(statement, "status");
                int versionIndex = DbUtil.columnIndex(statement, "version");
                // step() reports whether a row is available; it is called once, and false leaves
                // result null.
                if (statement.step()) {
                    String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                    String entityId = statement.isNull(entityIdIndex) ? null : statement.getText(entityIdIndex);
                    String countryId = statement.isNull(countryIdIndex) ? null : statement.getText(countryIdIndex);
                    String type = statement.isNull(typeIndex) ? null : statement.getText(typeIndex);
                    String value = statement.isNull(valueIndex) ? null : statement.getText(valueIndex);
                    String label = statement.isNull(labelIndex) ? null : statement.getText(labelIndex);
                    String purpose = statement.isNull(purposeIndex) ? null : statement.getText(purposeIndex);
                    String sourceId = statement.isNull(sourceIdIndex) ? null : statement.getText(sourceIdIndex);
                    long verifiedAt = statement.getLong(verifiedAtIndex);
                    long expiresAt = statement.getLong(expiresAtIndex);
                    String status = statement.isNull(statusIndex) ? null : statement.getText(statusIndex);
                    String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
                    // A NULL in any text column reaches the constructor as null, which makes it
                    // throw NullPointerException; the outer catch passes that to rethrow.
                    result = new VerifiedChannelEntity(id, entityId, countryId, type, value, label, purpose, sourceId, verifiedAt, expiresAt, status, version);
                }
                return result;
            } finally {
                statement.close();
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
