/*
 * Runs one fixed data operation chosen by the integer id given at construction. Most ids take a
 * Database, prepare a single SQL statement, bind any parameter, step through the rows and map each
 * row into an object, a count or nothing, then close the statement in a finally block. The other
 * ids turn a reputation entry, a key/value pair or a byte into a string. Every path runs inside
 * one try block whose catch rethrows through sneakyThrow, so checked exceptions leave execute
 * unchanged without being declared.
 */
package app.data;

import kotlin.collections.CollectionsKt;
import collections.ListUtils;
import db.DbUtil;
import java.util.ArrayList;
import java.util.Arrays;
import json.JsonField;
import sql.Database;
import sql.SqlStatement;
import task.DatabaseTask;

/**
 * Runs one of several fixed operations chosen by id; the type that execute expects for input depends
 * on id: a Database for the queries, a ReputationEntity for 12, a JsonField for 16, 17, 20 and 22,
 * and a Byte for every other id.
 */
public final class StoreQuery implements DatabaseTask {
    /**
     * Set once and never validated, so one instance always runs the same operation. An id with no
     * case of its own falls to the byte-formatting default.
     */
    public final int id;

    public StoreQuery(int id) {
        this.id = id;
    }

    @Override
    public final Object execute(Object input) {
        // Wraps every case, so a failure in prepare, in a cast or in a row mapping reaches the
        // catch below.
        try {
            switch (this.id) {
                case 0: {
                    Database database = (Database) input;
                    // Throws NullPointerException on a null input before any statement is
                    // prepared. Each Database case starts with this same check.
                    database.getClass();
                    // Newest events come first, and at most 200 rows are returned however many the
                    // table holds.
                    SqlStatement statement = database.prepare("SELECT * FROM screening_events ORDER BY timestamp DESC LIMIT 200");
                    try {
                        // Column positions are looked up by name once before the loop, so the row
                        // mapping works whatever order SELECT * returns the columns in.
                        int idColumn = DbUtil.columnIndex(statement, "id");
                        int numberColumn = DbUtil.columnIndex(statement, "number");
                        int timestampColumn = DbUtil.columnIndex(statement, "timestamp");
                        int riskColumn = DbUtil.columnIndex(statement, "risk");
                        int confidenceColumn = DbUtil.columnIndex(statement, "confidence");
                        int impactColumn = DbUtil.columnIndex(statement, "impact");
                        int actionColumn = DbUtil.columnIndex(statement, "action");
                        int categoryColumn = DbUtil.columnIndex(statement, "category");
                        int reasonsColumn = DbUtil.columnIndex(statement, "reasons");
                        int reportedCategoryColumn = DbUtil.columnIndex(statement, "reportedCategory");
                        int decisionSourceColumn = DbUtil.columnIndex(statement, "decisionSource");
                        int userRuleSnapshotColumn = DbUtil.columnIndex(statement, "userRuleSnapshot");
                        int reputationVersionColumn = DbUtil.columnIndex(statement, "reputationVersion");
                        int verificationStatusColumn = DbUtil.columnIndex(statement, "verificationStatus");
                        int decisionLatencyMsColumn = DbUtil.columnIndex(statement, "decisionLatencyMs");
                        int countryIdColumn = DbUtil.columnIndex(statement, "countryId");
                        int policyVersionColumn = DbUtil.columnIndex(statement, "policyVersion");
                        int packVersionColumn = DbUtil.columnIndex(statement, "packVersion");
                        int securityConfigVersionColumn = DbUtil.columnIndex(statement, "securityConfigVersion");
                        ArrayList rows = new ArrayList();
                        while (statement.step()) {
                            // Text columns go through isNull so SQL NULL becomes Java null.
                            // Numeric columns are read with getLong, and risk, confidence and
                            // impact are narrowed to int by a cast that keeps only the low 32
                            // bits.
                            rows.add(new ScreeningEvent(statement.getLong(idColumn), statement.isNull(numberColumn) ? null : statement.getText(numberColumn), statement.getLong(timestampColumn), (int) statement.getLong(riskColumn), (int) statement.getLong(confidenceColumn), (int) statement.getLong(impactColumn), statement.isNull(actionColumn) ? null : statement.getText(actionColumn), statement.isNull(categoryColumn) ? null : statement.getText(categoryColumn), statement.isNull(reasonsColumn) ? null : statement.getText(reasonsColumn), statement.isNull(reportedCategoryColumn) ? null : statement.getText(reportedCategoryColumn), statement.isNull(decisionSourceColumn) ? null : statement.getText(decisionSourceColumn), statement.isNull(userRuleSnapshotColumn) ? null : statement.getText(userRuleSnapshotColumn), statement.isNull(reputationVersionColumn) ? null : statement.getText(reputationVersionColumn), statement.isNull(verificationStatusColumn) ? null : statement.getText(verificationStatusColumn), statement.getLong(decisionLatencyMsColumn), statement.isNull(countryIdColumn) ? null : statement.getText(countryIdColumn), statement.isNull(policyVersionColumn) ? null : statement.getText(policyVersionColumn), statement.isNull(packVersionColumn) ? null : statement.getText(packVersionColumn), statement.isNull(securityConfigVersionColumn) ? null : statement.getText(securityConfigVersionColumn)));
                        }
                        // On an empty table the loop never runs and an empty list is returned.
                        return rows;
                    } finally {
                        // Closes the statement whether the mapping finished or threw.
                        statement.close();
                    }
                }
                case 1: {
                    Database database = (Database) input;
                    database.getClass();
                    SqlStatement statement = database.prepare("SELECT MIN(timestamp) FROM screening_events");
                    try {
                        // MIN over an empty table still yields one row whose value is NULL, so the
                        // isNull check makes this return null rather than 0. A table whose oldest
                        // timestamp is 1000 returns 1000.
                        return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                    } finally {
                        statement.close();
                    }
                }
                case 2: {
                    Database database = (Database) input;
                    database.getClass();
                    SqlStatement statement = database.prepare("SELECT COUNT(*) FROM pending_feedback WHERE status='PENDING'");
                    try {
                        // COUNT(*) always yields one row; the 0 fallback covers only a step that
                        // finds no row. The long count is cast to int.
                        return statement.step() ? Integer.valueOf((int) statement.getLong(0)) : 0;
                    } finally {
                        statement.close();
                    }
                }
                case 3: {
                    Database database = (Database) input;
                    database.getClass();
                    // Pending WITHDRAW operations sort ahead of all others, then rows go oldest
                    // createdAt first, with rowid breaking ties between equal createdAt values.
                    SqlStatement statement = database.prepare("SELECT * FROM pending_feedback WHERE status='PENDING' ORDER BY CASE WHEN operation='WITHDRAW' THEN 0 ELSE 1 END, createdAt, rowid LIMIT ?");
                    try {
                        // Binds 50 to the single placeholder, so each call returns at most 50
                        // pending rows.
                        statement.bindLong(50, 1);
                        int idColumn = DbUtil.columnIndex(statement, "id");
                        int numberColumn = DbUtil.columnIndex(statement, "number");
                        int categoryColumn = DbUtil.columnIndex(statement, "category");
                        int positiveColumn = DbUtil.columnIndex(statement, "positive");
                        int statusColumn = DbUtil.columnIndex(statement, "status");
                        int createdAtColumn = DbUtil.columnIndex(statement, "createdAt");
                        int attemptsColumn = DbUtil.columnIndex(statement, "attempts");
                        int lastErrorColumn = DbUtil.columnIndex(statement, "lastError");
                        int countryIdColumn = DbUtil.columnIndex(statement, "countryId");
                        int operationColumn = DbUtil.columnIndex(statement, "operation");
                        ArrayList rows = new ArrayList();
                        while (statement.step()) {
                            // positive is stored as an integer, and any non-zero value maps to
                            // true.
                            rows.add(new PendingFeedback(statement.isNull(idColumn) ? null : statement.getText(idColumn), statement.isNull(numberColumn) ? null : statement.getText(numberColumn), statement.isNull(categoryColumn) ? null : statement.getText(categoryColumn), ((int) statement.getLong(positiveColumn)) != 0, statement.isNull(statusColumn) ? null : statement.getText(statusColumn), statement.getLong(createdAtColumn), (int) statement.getLong(attemptsColumn), statement.isNull(lastErrorColumn) ? null : statement.getText(lastErrorColumn), statement.isNull(countryIdColumn) ? null : statement.getText(countryIdColumn), statement.isNull(operationColumn) ? null : statement.getText(operationColumn)));
                        }
                        return rows;
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    Database database = (Database) input;
                    database.getClass();
                    SqlStatement statement = database.prepare("SELECT * FROM operational_keys");
                    try {
                        int keyIdColumn = DbUtil.columnIndex(statement, "keyId");
                        int algorithmColumn = DbUtil.columnIndex(statement, "algorithm");
                        int publicKeyColumn = DbUtil.columnIndex(statement, "publicKey");
                        int usageColumn = DbUtil.columnIndex(statement, "usage");
                        int statusColumn = DbUtil.columnIndex(statement, "status");
                        int notBeforeColumn = DbUtil.columnIndex(statement, "notBefore");
                        int notAfterColumn = DbUtil.columnIndex(statement, "notAfter");
                        int createdAtColumn = DbUtil.columnIndex(statement, "createdAt");
                        int revokedAtColumn = DbUtil.columnIndex(statement, "revokedAt");
                        int revocationReasonColumn = DbUtil.columnIndex(statement, "revocationReason");
                        ArrayList rows = new ArrayList();
                        while (statement.step()) {
                            // revokedAt is the only nullable number here: it becomes a boxed Long
                            // or null, while notBefore, notAfter and createdAt are read as plain
                            // longs.
                            rows.add(new OperationalKeyEntity(statement.isNull(keyIdColumn) ? null : statement.getText(keyIdColumn), statement.isNull(algorithmColumn) ? null : statement.getText(algorithmColumn), statement.isNull(publicKeyColumn) ? null : statement.getText(publicKeyColumn), statement.isNull(usageColumn) ? null : statement.getText(usageColumn), statement.isNull(statusColumn) ? null : statement.getText(statusColumn), statement.getLong(notBeforeColumn), statement.getLong(notAfterColumn), statement.getLong(createdAtColumn), statement.isNull(revokedAtColumn) ? null : Long.valueOf(statement.getLong(revokedAtColumn)), statement.isNull(revocationReasonColumn) ? null : statement.getText(revocationReasonColumn)));
                        }
                        return rows;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    Database database = (Database) input;
                    database.getClass();
                    // Has no WHERE clause, so every row of operational_keys is removed.
                    SqlStatement statement = database.prepare("DELETE FROM operational_keys");
                    try {
                        // One step runs the DELETE. There is no row to map, so the case returns
                        // null.
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 6: {
                    Database database = (Database) input;
                    database.getClass();
                    // Removes every row of regional_risk_policies in the same single-step way and
                    // returns null.
                    SqlStatement statement = database.prepare("DELETE FROM regional_risk_policies");
                    try {
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 7: {
                    Database database = (Database) input;
                    database.getClass();
                    // Only enabled entries are returned, so every mapped entry's enabled value
                    // comes out true. Rows sort by sortOrder, and displayName breaks ties.
                    SqlStatement statement = database.prepare("SELECT * FROM report_category_catalog WHERE enabled=1 ORDER BY sortOrder,displayName");
                    try {
                        int codeColumn = DbUtil.columnIndex(statement, "code");
                        int displayNameColumn = DbUtil.columnIndex(statement, "displayName");
                        int enabledColumn = DbUtil.columnIndex(statement, "enabled");
                        int sortOrderColumn = DbUtil.columnIndex(statement, "sortOrder");
                        int versionColumn = DbUtil.columnIndex(statement, "version");
                        ArrayList rows = new ArrayList();
                        while (statement.step()) {
                            rows.add(new ReportCategoryEntity(statement.isNull(codeColumn) ? null : statement.getText(codeColumn), statement.isNull(displayNameColumn) ? null : statement.getText(displayNameColumn), ((int) statement.getLong(enabledColumn)) != 0, (int) statement.getLong(sortOrderColumn), statement.isNull(versionColumn) ? null : statement.getText(versionColumn)));
                        }
                        return rows;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    Database database = (Database) input;
                    database.getClass();
                    // Removes every row of report_category_catalog and returns null.
                    SqlStatement statement = database.prepare("DELETE FROM report_category_catalog");
                    try {
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    Database database = (Database) input;
                    database.getClass();
                    SqlStatement statement = database.prepare("SELECT COUNT(*) FROM reputation");
                    try {
                        // Returns 0 when step finds no row; otherwise the long count is cast to
                        // int.
                        int count = statement.step() ? (int) statement.getLong(0) : 0;
                        return Integer.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    Database database = (Database) input;
                    database.getClass();
                    // Removes every row of reputation_pack_catalog and returns null.
                    SqlStatement statement = database.prepare("DELETE FROM reputation_pack_catalog");
                    try {
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    // Pipe-separated canonical form of a reputation entry
                    Object[] values = new Object[13];
                    // Throws NullPointerException on a null input before any field is read.
                    ReputationEntity reputationEntity = (ReputationEntity) input;
                    reputationEntity.getClass();
                    values[0] = reputationEntity.number;
                    values[1] = reputationEntity.category;
                    values[2] = reputationEntity.risk;
                    values[3] = reputationEntity.confidence;
                    // confirmedFraud is written as 1 or 0 rather than true or false.
                    values[4] = Integer.valueOf(reputationEntity.confirmedFraud ? 1 : 0);
                    values[5] = reputationEntity.sourceType;
                    values[6] = reputationEntity.sourceId;
                    values[7] = reputationEntity.reportCount;
                    values[8] = reputationEntity.legitimateCount;
                    values[9] = reputationEntity.observedAt;
                    values[10] = reputationEntity.updatedAt;
                    values[11] = reputationEntity.expiresAt;
                    values[12] = reputationEntity.verifiedAt;
                    // Joins the thirteen values in array index order with "|" between them.
                    // Reordering the array therefore changes every string this case produces.
                    return ListUtils.join(CollectionsKt.listOf(values), "|", null, null, null, 62);
                }
                case 13: {
                    Database database = (Database) input;
                    database.getClass();
                    // Counts rows in user_rules the same way as the reputation count above.
                    SqlStatement statement = database.prepare("SELECT COUNT(*) FROM user_rules");
                    try {
                        int count = statement.step() ? (int) statement.getLong(0) : 0;
                        return Integer.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
                case 14: {
                    Database database = (Database) input;
                    database.getClass();
                    // Reads only the row whose slot is CURRENT; rows in any other slot are
                    // ignored.
                    SqlStatement statement = database.prepare("SELECT * FROM security_config_state WHERE slot=?");
                    try {
                        statement.bindText("CURRENT", 1);
                        int slotColumn = DbUtil.columnIndex(statement, "slot");
                        int sequenceColumn = DbUtil.columnIndex(statement, "sequence");
                        int versionColumn = DbUtil.columnIndex(statement, "version");
                        int payloadHashColumn = DbUtil.columnIndex(statement, "payloadHash");
                        int keyIdColumn = DbUtil.columnIndex(statement, "keyId");
                        int expiresAtColumn = DbUtil.columnIndex(statement, "expiresAt");
                        int verifiedAtColumn = DbUtil.columnIndex(statement, "verifiedAt");
                        int statusColumn = DbUtil.columnIndex(statement, "status");
                        // Stays null when no CURRENT row exists. If several match, only the first
                        // row stepped is mapped.
                        SecurityConfigState securityConfigState = null;
                        if (statement.step()) {
                            securityConfigState = new SecurityConfigState(statement.isNull(slotColumn) ? null : statement.getText(slotColumn), statement.getLong(sequenceColumn), statement.isNull(versionColumn) ? null : statement.getText(versionColumn), statement.isNull(payloadHashColumn) ? null : statement.getText(payloadHashColumn), statement.isNull(keyIdColumn) ? null : statement.getText(keyIdColumn), statement.getLong(expiresAtColumn), statement.getLong(verifiedAtColumn), statement.isNull(statusColumn) ? null : statement.getText(statusColumn));
                        }
                        return securityConfigState;
                    } finally {
                        statement.close();
                    }
                }
                case 15: {
                    Database database = (Database) input;
                    database.getClass();
                    // Removes only rows whose slot is CANDIDATE and leaves the CURRENT row in
                    // place.
                    SqlStatement statement = database.prepare("DELETE FROM security_config_state WHERE slot=?");
                    try {
                        statement.bindText("CANDIDATE", 1);
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 16:
                case 17:
                case 20:
                case 22: {
                    JsonField jsonField = (JsonField) input;
                    jsonField.getClass();
                    Object key = jsonField.key;
                    Object value = jsonField.value;
                    // String concatenation renders a null key or value as "null"; for example, key
                    // "a" and value 5 give "a=5". All four ids share this exact behaviour.
                    return key + "=" + value;
                }
                case 18: {
                    Database database = (Database) input;
                    database.getClass();
                    // Reads the CURRENT slot only and returns null when no such row exists, like
                    // the security config case.
                    SqlStatement statement = database.prepare("SELECT * FROM trusted_keyset_state WHERE slot=?");
                    try {
                        statement.bindText("CURRENT", 1);
                        int slotColumn = DbUtil.columnIndex(statement, "slot");
                        int sequenceColumn = DbUtil.columnIndex(statement, "sequence");
                        int payloadHashColumn = DbUtil.columnIndex(statement, "payloadHash");
                        int expiresAtColumn = DbUtil.columnIndex(statement, "expiresAt");
                        int verifiedAtColumn = DbUtil.columnIndex(statement, "verifiedAt");
                        TrustedKeysetState trustedKeysetState = null;
                        if (statement.step()) {
                            trustedKeysetState = new TrustedKeysetState(statement.isNull(slotColumn) ? null : statement.getText(slotColumn), statement.getLong(sequenceColumn), statement.isNull(payloadHashColumn) ? null : statement.getText(payloadHashColumn), statement.getLong(expiresAtColumn), statement.getLong(verifiedAtColumn));
                        }
                        return trustedKeysetState;
                    } finally {
                        statement.close();
                    }
                }
                case 19: {
                    Database database = (Database) input;
                    database.getClass();
                    // Removes only the CANDIDATE slot of trusted_keyset_state and returns null.
                    SqlStatement statement = database.prepare("DELETE FROM trusted_keyset_state WHERE slot=?");
                    try {
                        statement.bindText("CANDIDATE", 1);
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 21: {
                    Database database = (Database) input;
                    database.getClass();
                    // Counts rows in verified_number_signals, falling back to 0 when step finds no
                    // row.
                    SqlStatement statement = database.prepare("SELECT COUNT(*) FROM verified_number_signals");
                    try {
                        int count = statement.step() ? (int) statement.getLong(0) : 0;
                        return Integer.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
                case 11:
                case 23:
                case 24:
                case 25:
                // Ids 11 and 23 to 25, and any id without its own case, land here, so input must be
                // a Byte or the cast throws ClassCastException.
                default: {
                    // Two-digit lowercase hex of a byte
                    Byte value = (Byte) input;
                    Object[] formatArgs = new Object[1];
                    formatArgs[0] = value;
                    // Throws NullPointerException when input is null.
                    value.byteValue();
                    // %02x treats a negative byte as unsigned and pads to two digits: 10 becomes
                    // "0a" and -1 becomes "ff". Arrays.copyOf passes a one-element copy of the
                    // argument array.
                    return String.format("%02x", Arrays.copyOf(formatArgs, 1));
                }
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no cast happens and the original
        // throwable, even a checked one, propagates from execute as it is.
        throw (T) thrown;
    }
}
