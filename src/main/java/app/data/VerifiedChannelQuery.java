package app.data;

import db.DbUtil;
import sql.Database;
import sql.SqlStatement;
import tasks.DatabaseTask;

/**
 * Loads at most one channel row that matches both id and countryId, has status 'VERIFIED' and has
 * not yet expired. The connection passed to apply must be a Database.
 */
public final class VerifiedChannelQuery implements DatabaseTask {
    public final String channelId;
    public final String countryId;
    public final long expiresAfter;

    public VerifiedChannelQuery(long expiresAfter, String channelId, String countryId) {
        this.channelId = channelId;
        this.countryId = countryId;
        this.expiresAfter = expiresAfter;
    }

    @Override
    public final Object apply(Object connection) {
        try {
            VerifiedChannelEntity result = null;
            // expiresAt must be strictly greater than the bound, so a row expiring exactly at
            // expiresAfter is excluded. LIMIT 1 ignores any further matching rows.
            SqlStatement _stmt = ((Database) connection).prepare("SELECT * FROM verified_channels WHERE id=? AND countryId=? AND status='VERIFIED' AND expiresAt>? LIMIT 1");
            try {
                _stmt.bindText(this.channelId, 1);
                String countryIdArg = this.countryId;
                // Binding NULL makes "countryId=?" never match in SQL, so a null countryId always
                // yields no row.
                if (countryIdArg == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(countryIdArg, 2);
                }
                long expiresAfter = this.expiresAfter;
                _stmt.bindLong(expiresAfter, 3);
                // Columns are looked up by name, so the SELECT * column order does not matter.
                int idIndex = DbUtil.columnIndex(_stmt, "id");
                int entityIdIndex = DbUtil.columnIndex(_stmt, "entityId");
                int countryIdIndex = DbUtil.columnIndex(_stmt, "countryId");
                int typeIndex = DbUtil.columnIndex(_stmt, "type");
                int valueIndex = DbUtil.columnIndex(_stmt, "value");
                int labelIndex = DbUtil.columnIndex(_stmt, "label");
                int purposeIndex = DbUtil.columnIndex(_stmt, "purpose");
                int sourceIdIndex = DbUtil.columnIndex(_stmt, "sourceId");
                int verifiedAtIndex = DbUtil.columnIndex(_stmt, "verifiedAt");
                int expiresAtIndex = DbUtil.columnIndex(_stmt, "expiresAt");
                int statusIndex = DbUtil.columnIndex(_stmt, "status");
                int versionIndex = DbUtil.columnIndex(_stmt, "version");
                // When no row matches, result stays null and null is returned.
                if (_stmt.step()) {
                    String id = _stmt.isNull(idIndex) ? null : _stmt.getText(idIndex);
                    String entityId = _stmt.isNull(entityIdIndex) ? null : _stmt.getText(entityIdIndex);
                    String countryId = _stmt.isNull(countryIdIndex) ? null : _stmt.getText(countryIdIndex);
                    String type = _stmt.isNull(typeIndex) ? null : _stmt.getText(typeIndex);
                    String value = _stmt.isNull(valueIndex) ? null : _stmt.getText(valueIndex);
                    String label = _stmt.isNull(labelIndex) ? null : _stmt.getText(labelIndex);
                    String purpose = _stmt.isNull(purposeIndex) ? null : _stmt.getText(purposeIndex);
                    String sourceId = _stmt.isNull(sourceIdIndex) ? null : _stmt.getText(sourceIdIndex);
                    long verifiedAt = _stmt.getLong(verifiedAtIndex);
                    long expiresAt = _stmt.getLong(expiresAtIndex);
                    String status = _stmt.isNull(statusIndex) ? null : _stmt.getText(statusIndex);
                    String version = _stmt.isNull(versionIndex) ? null : _stmt.getText(versionIndex);
                    // The entity constructor rejects a null text field, so a NULL in any text
                    // column throws here instead of returning an entity.
                    result = new VerifiedChannelEntity(id, entityId, countryId, type, value, label, purpose, sourceId, verifiedAt, expiresAt, status, version);
                }
                return result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable error) {
            // The original throwable is rethrown as is, so checked exceptions pass through
            // unwrapped.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
