/*
 * Reads the screening events whose timestamp lies between two bounds, leaving out those whose
 * number is 'PRIVATE', and returns them as ScreeningEvent objects. The bounds are fixed at
 * construction. execute casts its argument to Database, prepares and binds the SQL, looks up each
 * column index once, then copies each row into a ScreeningEvent. The statement is closed on every
 * exit from the try block, whether a list is returned or an exception is thrown.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import db.DbUtil;
import sqlite.Database;
import sqlite.SqlStatement;
import tasks.DatabaseTask;

public final class ScreeningEventQuery implements DatabaseTask {
    /**
     * Both bounds are inclusive, because SQL BETWEEN matches startTime <= timestamp <= endTime. If
     * startTime is greater than endTime, no row matches and an empty list comes back.
     */
    public final long startTime;
    public final long endTime;

    public ScreeningEventQuery(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object execute(Object database) {
        // The != test drops rows whose number is NULL as well as 'PRIVATE', because a comparison
        // with NULL is never true in SQL. There is no ORDER BY, so the list follows whatever order
        // the database returns. prepare runs before the try, so if it throws there is no statement
        // to close.
        SqlStatement statement = ((Database) database).prepare("SELECT * FROM screening_events WHERE timestamp BETWEEN ? AND ? AND number!='PRIVATE'");
        try {
            // The value comes first and the 1-based parameter position second, so startTime fills
            // the first ? and endTime the second.
            statement.bindLong(this.startTime, 1);
            statement.bindLong(this.endTime, 2);
            // Indices are looked up by name once, before any row is read, so the loop does no name
            // lookups and does not depend on the table's column order.
            int idIndex = DbUtil.columnIndex(statement, "id");
            int numberIndex = DbUtil.columnIndex(statement, "number");
            int timestampIndex = DbUtil.columnIndex(statement, "timestamp");
            int riskIndex = DbUtil.columnIndex(statement, "risk");
            int confidenceIndex = DbUtil.columnIndex(statement, "confidence");
            int impactIndex = DbUtil.columnIndex(statement, "impact");
            int actionIndex = DbUtil.columnIndex(statement, "action");
            int categoryIndex = DbUtil.columnIndex(statement, "category");
            int reasonsIndex = DbUtil.columnIndex(statement, "reasons");
            int reportedCategoryIndex = DbUtil.columnIndex(statement, "reportedCategory");
            int decisionSourceIndex = DbUtil.columnIndex(statement, "decisionSource");
            int userRuleSnapshotIndex = DbUtil.columnIndex(statement, "userRuleSnapshot");
            int reputationVersionIndex = DbUtil.columnIndex(statement, "reputationVersion");
            int verificationStatusIndex = DbUtil.columnIndex(statement, "verificationStatus");
            int decisionLatencyMsIndex = DbUtil.columnIndex(statement, "decisionLatencyMs");
            int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
            int policyVersionIndex = DbUtil.columnIndex(statement, "policyVersion");
            int packVersionIndex = DbUtil.columnIndex(statement, "packVersion");
            int securityConfigVersionIndex = DbUtil.columnIndex(statement, "securityConfigVersion");
            List<ScreeningEvent> result = new ArrayList<>();
            // step moves to the next row and returns false once rows run out, so a range with no
            // matches yields an empty list, not null.
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                // Text columns are checked for NULL first and become Java null. The integer
                // columns below are read with getLong directly.
                String number = statement.isNull(numberIndex) ? null : statement.getText(numberIndex);
                long timestamp = statement.getLong(timestampIndex);
                // The narrowing cast keeps only the low 32 bits, so a stored 4294967297 arrives as
                // 1.
                int risk = (int) statement.getLong(riskIndex);
                int confidence = (int) statement.getLong(confidenceIndex);
                int impact = (int) statement.getLong(impactIndex);
                String action = statement.isNull(actionIndex) ? null : statement.getText(actionIndex);
                String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                String reasons = statement.isNull(reasonsIndex) ? null : statement.getText(reasonsIndex);
                String reportedCategory = statement.isNull(reportedCategoryIndex) ? null : statement.getText(reportedCategoryIndex);
                String decisionSource = statement.isNull(decisionSourceIndex) ? null : statement.getText(decisionSourceIndex);
                String userRuleSnapshot = statement.isNull(userRuleSnapshotIndex) ? null : statement.getText(userRuleSnapshotIndex);
                String reputationVersion = statement.isNull(reputationVersionIndex) ? null : statement.getText(reputationVersionIndex);
                String verificationStatus = statement.isNull(verificationStatusIndex) ? null : statement.getText(verificationStatusIndex);
                long decisionLatencyMs = statement.getLong(decisionLatencyMsIndex);
                String countryId = statement.isNull(countryIdIndex) ? null : statement.getText(countryIdIndex);
                String policyVersion = statement.isNull(policyVersionIndex) ? null : statement.getText(policyVersionIndex);
                String packVersion = statement.isNull(packVersionIndex) ? null : statement.getText(packVersionIndex);
                String securityConfigVersion = statement.isNull(securityConfigVersionIndex) ? null : statement.getText(securityConfigVersionIndex);
                // Arguments follow the ScreeningEvent constructor's parameter order. Adding a
                // column means adding both an index lookup above and an argument here in the
                // matching position.
                result.add(new ScreeningEvent(id, number, timestamp, risk, confidence, impact, action, category, reasons, reportedCategory, decisionSource, userRuleSnapshot, reputationVersion, verificationStatus, decisionLatencyMs, countryId, policyVersion, packVersion, securityConfigVersion));
            }
            // execute is declared to return Object, so the List<ScreeningEvent> reaches callers
            // untyped.
            return result;
        } finally {
            statement.close();
        }
    }
}
