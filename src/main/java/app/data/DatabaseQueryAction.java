/*
 * Packs six actions into one DatabaseTask, chosen by operation. firstValue and secondValue are the
 * only parameters, and their meaning changes from case to case. Operations 0 to 4 cast the input
 * to a Database, prepare one SQL statement, bind the two slots by 1-based index, step it and close
 * it on every path. The reads map at most one row into PendingFeedback, RegionalRiskPolicyEntity
 * or ReputationEntity and return null when nothing matches, and the updates return null. Any other
 * operation value casts the input to a String and returns a Boolean telling whether it matches the
 * stored number.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;
import sqlite.Database;
import sqlite.SqlStatement;
import task.DatabaseTask;
import text.StringHelpers;
import util.DbUtil;

public final class DatabaseQueryAction implements DatabaseTask {
    public final int operation;
    public final String firstValue;
    public final String secondValue;

    public DatabaseQueryAction(int operation, String firstValue, String secondValue) {
        this.operation = operation;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object input) {
        switch (operation) {
            // firstValue is the category and secondValue the number. Every screening_events row
            // with that number gets the category, and the count of changed rows is not returned.
            case 0: {
                Database database = (Database) input;
                String category = this.firstValue;
                String number = this.secondValue;
                SqlStatement statement = database.prepare("UPDATE screening_events SET reportedCategory=? WHERE number=?");
                try {
                    statement.bindText(category, 1);
                    statement.bindText(number, 2);
                    statement.step();
                    return null;
                } finally {
                    // Closed in finally, so the prepared statement is released even when a bind or
                    // step throws.
                    statement.close();
                }
            }
            // firstValue is the number and secondValue the country. Only rows still in PENDING
            // move to SUPERSEDED, so rows already in any other status keep it.
            case 1: {
                Database database = (Database) input;
                String number = this.firstValue;
                SqlStatement statement = database.prepare("UPDATE pending_feedback SET status='SUPERSEDED' WHERE number=? AND countryId=? AND status='PENDING'");
                try {
                    statement.bindText(number, 1);
                    String countryId = this.secondValue;
                    // In SQL, countryId=NULL is never true, so a null country binds without error
                    // but updates no row.
                    if (countryId == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(countryId, 2);
                    }
                    statement.step();
                } catch (Throwable th) {
                    // Closing in the catch before rethrowing, and again after the normal path,
                    // gives the same single close that a finally block would.
                    statement.close();
                    throw th;
                }
                statement.close();
                return null;
            }
            case 2: {
                Database database = (Database) input;
                String countryFilter = this.secondValue;
                // Picks the newest feedback for the number and country, with rowid breaking ties
                // on createdAt. For example, of two rows both created at 1000 with rowids 5 and 7,
                // row 7 is returned.
                SqlStatement statement = database.prepare("SELECT * FROM pending_feedback WHERE number=? AND countryId=? ORDER BY createdAt DESC, rowid DESC LIMIT 1");
                try {
                    String numberFilter = this.firstValue;
                    // A null number binds NULL, which no row equals, so the result is then null
                    // rather than an error.
                    if (numberFilter == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(numberFilter, 1);
                    }
                    statement.bindText(countryFilter, 2);
                    // Indexes are looked up by column name before stepping, so the mapping holds
                    // whatever column order SELECT * returns.
                    int idIndex = DbUtil.columnIndex(statement, "id");
                    int numberIndex = DbUtil.columnIndex(statement, "number");
                    int categoryIndex = DbUtil.columnIndex(statement, "category");
                    int positiveIndex = DbUtil.columnIndex(statement, "positive");
                    int statusIndex = DbUtil.columnIndex(statement, "status");
                    int createdAtIndex = DbUtil.columnIndex(statement, "createdAt");
                    int attemptsIndex = DbUtil.columnIndex(statement, "attempts");
                    int lastErrorIndex = DbUtil.columnIndex(statement, "lastError");
                    int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                    int operationIndex = DbUtil.columnIndex(statement, "operation");
                    PendingFeedback pendingFeedback = null;
                    // step returns false when no row matches, and pendingFeedback then stays null.
                    if (statement.step()) {
                        String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                        String number = statement.isNull(numberIndex) ? null : statement.getText(numberIndex);
                        String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                        // Booleans are stored as integers, and any nonzero value reads as true, so
                        // 2 gives true and 0 gives false. attempts, like the other integer columns
                        // below, is read as a long and narrowed to int.
                        boolean positive = ((int) statement.getLong(positiveIndex)) != 0;
                        String status = statement.isNull(statusIndex) ? null : statement.getText(statusIndex);
                        long createdAt = statement.getLong(createdAtIndex);
                        int attempts = (int) statement.getLong(attemptsIndex);
                        String lastError = statement.isNull(lastErrorIndex) ? null : statement.getText(lastErrorIndex);
                        String countryId = statement.isNull(countryIdIndex) ? null : statement.getText(countryIdIndex);
                        String feedbackOperation = null;
                        if (!statement.isNull(operationIndex)) {
                            feedbackOperation = statement.getText(operationIndex);
                        }
                        pendingFeedback = new PendingFeedback(id, number, category, positive, status, createdAt, attempts, lastError, countryId, feedbackOperation);
                    }
                    return pendingFeedback;
                } finally {
                    statement.close();
                }
            }
            // firstValue is the country and secondValue the mode. enabled=1 keeps disabled
            // policies out, so a returned entity always has enabled true. With no ORDER BY, the
            // query does not fix which of several matching rows LIMIT 1 yields.
            case 3: {
                Database database = (Database) input;
                String countryFilter = this.firstValue;
                SqlStatement statement = database.prepare("SELECT * FROM regional_risk_policies WHERE countryId=? AND mode=? AND enabled=1 LIMIT 1");
                try {
                    statement.bindText(countryFilter, 1);
                    String modeFilter = this.secondValue;
                    // A null mode binds NULL, which never equals a stored mode, so the result is
                    // then null.
                    if (modeFilter == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(modeFilter, 2);
                    }
                    int idIndex = DbUtil.columnIndex(statement, "id");
                    int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                    int modeIndex = DbUtil.columnIndex(statement, "mode");
                    int warningThresholdIndex = DbUtil.columnIndex(statement, "warningThreshold");
                    int silenceThresholdIndex = DbUtil.columnIndex(statement, "silenceThreshold");
                    int blockThresholdIndex = DbUtil.columnIndex(statement, "blockThreshold");
                    int minBlockConfidenceIndex = DbUtil.columnIndex(statement, "minBlockConfidence");
                    int maxAutomaticBlockImpactIndex = DbUtil.columnIndex(statement, "maxAutomaticBlockImpact");
                    int enabledIndex = DbUtil.columnIndex(statement, "enabled");
                    int updatedAtIndex = DbUtil.columnIndex(statement, "updatedAt");
                    int versionIndex = DbUtil.columnIndex(statement, "version");
                    RegionalRiskPolicyEntity regionalRiskPolicyEntity = null;
                    if (statement.step()) {
                        String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                        String countryId = statement.isNull(countryIdIndex) ? null : statement.getText(countryIdIndex);
                        String mode = statement.isNull(modeIndex) ? null : statement.getText(modeIndex);
                        // Thresholds and limits are read as long and cast to int. If a stored
                        // value exceeds the int range, only its low 32 bits are kept.
                        int warningThreshold = (int) statement.getLong(warningThresholdIndex);
                        int silenceThreshold = (int) statement.getLong(silenceThresholdIndex);
                        int blockThreshold = (int) statement.getLong(blockThresholdIndex);
                        int minBlockConfidence = (int) statement.getLong(minBlockConfidenceIndex);
                        int maxAutomaticBlockImpact = (int) statement.getLong(maxAutomaticBlockImpactIndex);
                        boolean enabled = ((int) statement.getLong(enabledIndex)) != 0;
                        long updatedAt = statement.getLong(updatedAtIndex);
                        String version = null;
                        if (!statement.isNull(versionIndex)) {
                            version = statement.getText(versionIndex);
                        }
                        regionalRiskPolicyEntity = new RegionalRiskPolicyEntity(id, countryId, mode, warningThreshold, silenceThreshold, blockThreshold, minBlockConfidence, maxAutomaticBlockImpact, enabled, updatedAt, version);
                    }
                    return regionalRiskPolicyEntity;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                Database database = (Database) input;
                String numberFilter = this.firstValue;
                String countryFilter = this.secondValue;
                // firstValue is the number and secondValue the country, both bound as text with no
                // null branch. LIMIT 1 returns at most one reputation row for the pair.
                SqlStatement statement = database.prepare("SELECT * FROM reputation WHERE number=? AND countryId=? LIMIT 1");
                try {
                    statement.bindText(numberFilter, 1);
                    statement.bindText(countryFilter, 2);
                    int numberIndex = DbUtil.columnIndex(statement, "number");
                    int countryIdIndex = DbUtil.columnIndex(statement, "countryId");
                    int riskIndex = DbUtil.columnIndex(statement, "risk");
                    int confidenceIndex = DbUtil.columnIndex(statement, "confidence");
                    int categoryIndex = DbUtil.columnIndex(statement, "category");
                    int confirmedFraudIndex = DbUtil.columnIndex(statement, "confirmedFraud");
                    int updatedAtIndex = DbUtil.columnIndex(statement, "updatedAt");
                    int reportCountIndex = DbUtil.columnIndex(statement, "reportCount");
                    int legitimateCountIndex = DbUtil.columnIndex(statement, "legitimateCount");
                    int reputationVersionIndex = DbUtil.columnIndex(statement, "reputationVersion");
                    int sourceTypeIndex = DbUtil.columnIndex(statement, "sourceType");
                    int sourceIdIndex = DbUtil.columnIndex(statement, "sourceId");
                    int observedAtIndex = DbUtil.columnIndex(statement, "observedAt");
                    int verifiedAtIndex = DbUtil.columnIndex(statement, "verifiedAt");
                    int expiresAtIndex = DbUtil.columnIndex(statement, "expiresAt");
                    int packSequenceIndex = DbUtil.columnIndex(statement, "packSequence");
                    ReputationEntity reputationEntity = null;
                    // When no row matches, step returns false and the method returns null without
                    // reading any column.
                    if (statement.step()) {
                        String number = statement.isNull(numberIndex) ? null : statement.getText(numberIndex);
                        String countryId = statement.isNull(countryIdIndex) ? null : statement.getText(countryIdIndex);
                        int risk = (int) statement.getLong(riskIndex);
                        int confidence = (int) statement.getLong(confidenceIndex);
                        String category = statement.isNull(categoryIndex) ? null : statement.getText(categoryIndex);
                        boolean confirmedFraud = ((int) statement.getLong(confirmedFraudIndex)) != 0;
                        long updatedAt = statement.getLong(updatedAtIndex);
                        int reportCount = (int) statement.getLong(reportCountIndex);
                        int legitimateCount = (int) statement.getLong(legitimateCountIndex);
                        String reputationVersion = statement.isNull(reputationVersionIndex) ? null : statement.getText(reputationVersionIndex);
                        String sourceType = statement.isNull(sourceTypeIndex) ? null : statement.getText(sourceTypeIndex);
                        String sourceId = null;
                        if (!statement.isNull(sourceIdIndex)) {
                            sourceId = statement.getText(sourceIdIndex);
                        }
                        // The last four long columns are read inside the argument list. Java
                        // evaluates arguments left to right, so they are read in the order
                        // observedAt, verifiedAt, expiresAt, packSequence.
                        reputationEntity = new ReputationEntity(number, countryId, risk, confidence, category, confirmedFraud, updatedAt, reportCount, legitimateCount, reputationVersion, sourceType, sourceId, statement.getLong(observedAtIndex), statement.getLong(verifiedAtIndex), statement.getLong(expiresAtIndex), statement.getLong(packSequenceIndex));
                    }
                    return reputationEntity;
                } finally {
                    statement.close();
                }
            }
            // This case takes a String input rather than a Database. firstValue holds the full
            // number to compare against, and secondValue the four-character tail.
            default: {
                String number = (String) input;
                // Matches the exact number, or the last four digits of a number with at least ten digits
                boolean matches = number.equals(this.firstValue);
                if (!matches) {
                    // Keeps only digits, so spaces, dashes, brackets and a leading plus sign are
                    // dropped. Character.isDigit also keeps non-ASCII decimal digits.
                    StringBuilder builder = new StringBuilder();
                    int length = number.length();
                    for (int i = 0; i < length; i++) {
                        char ch = number.charAt(i);
                        if (Character.isDigit(ch)) {
                            builder.append(ch);
                        }
                    }
                    String digits = builder.toString();
                    String lastDigits;
                    // For example, "+1 (555) 010-9876" gives the 11 digits "15550109876", so start
                    // is 7 and lastDigits is "9876". "555-1234" gives only 7 digits, so lastDigits
                    // stays null.
                    if (digits.length() < 10) {
                        lastDigits = null;
                    } else {
                        int start = digits.length() - 4;
                        lastDigits = StringHelpers.substringFrom(digits, start < 0 ? 0 : start);
                    }
                    // areEqual treats two nulls as equal. So when secondValue is null, any number
                    // with fewer than ten digits that fails the exact check still matches.
                    if (Intrinsics.areEqual(lastDigits, this.secondValue)) {
                        matches = true;
                    }
                }
                return Boolean.valueOf(matches);
            }
        }
    }
}
