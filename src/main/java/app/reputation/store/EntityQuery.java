/*
 * Runs one SQL statement against the connection passed to h, chosen by opcode and bound to the
 * stored time and string key. Opcodes 0 and 1 write a timestamp into one workspec row. Opcode 2
 * counts recent screening events for a key, 3 fetches at most one unexpired user rule, and every
 * other opcode lists verified entities for a country. Each branch prepares a statement through t,
 * binds values, steps with q and closes the statement in a finally block, so the statement is
 * released even when binding or reading throws.
 */
package app.reputation.store;

import java.util.ArrayList;

import a.a_2;
import app.data.UserRule;
import app.data.VerifiedEntity;
import c3.l_2;
import androidx.sqlite.SQLiteStatement;
import app.reputation.store.g_2;

/** Runs one of several single-row or list statements, chosen by opcode, with a time and a string key. */
public final class EntityQuery implements l_2 {
    /**
     * Selects the branch in h. Any value other than 0 to 3, negatives included, falls through to
     * the verified-entity listing, so no opcode is rejected.
     */
    public final int opcode;
    public final long time;
    /**
     * Serves as the workspec id in opcodes 0 and 1, as the screening number in 2 and 3, and as the
     * countryId in the default branch.
     */
    public final String number;

    /**
     * Both constructors store the same three fields and differ only in whether the time or the key
     * comes first in the parameter list.
     */
    public EntityQuery(long time, String number, int opcode) {
        this.opcode = opcode;
        this.time = time;
        this.number = number;
    }

    public EntityQuery(String number, long time, int opcode) {
        this.opcode = opcode;
        this.number = number;
        this.time = time;
    }

    @Override // c3.l_2
    public final Object h(Object database) {
        switch (opcode) {
            case 0:
                androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) database;
                long time = this.time;
                String number = this.number;
                db.getClass();
                // The index given with each bound value follows the order of the ? marks: the time
                // goes with 1 for the SET column and the key with 2 for id.
                SQLiteStatement stmt = db.t("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    stmt.b(time, 1);
                    stmt.g(number, 2);
                    // The step result is ignored; the value returned comes from g_2.w on the same
                    // connection after the update has run.
                    stmt.q();
                    return g_2.w(db);
                } finally {
                    stmt.close();
                }
            case 1:
                androidx.sqlite.SQLiteConnection db2 = (androidx.sqlite.SQLiteConnection) database;
                long time2 = this.time;
                String number2 = this.number;
                db2.getClass();
                SQLiteStatement stmt2 = db2.t("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    stmt2.b(time2, 1);
                    stmt2.g(number2, 2);
                    stmt2.q();
                    // Unlike opcode 0, this branch returns kotlin.Unit, so a caller that cast the
                    // result to a number would fail.
                    return kotlin.Unit.INSTANCE;
                } finally {
                    stmt2.close();
                }
            case 2:
                String number3 = this.number;
                long time3 = this.time;
                androidx.sqlite.SQLiteConnection db3 = (androidx.sqlite.SQLiteConnection) database;
                // The time bound is inclusive: with time 1000, an event stamped 1000 is counted
                // and one stamped 999 is not.
                SQLiteStatement stmt3 = db3.t("SELECT COUNT(*) FROM screening_events WHERE number=? AND timestamp>=?");
                try {
                    stmt3.g(number3, 1);
                    stmt3.b(time3, 2);
                    if (stmt3.q()) {
                        // The long count is narrowed to int, so a count above Integer.MAX_VALUE
                        // would wrap. When q finds no row, 0 is returned instead.
                        int i = (int) stmt3.getLong(0);
                        return Integer.valueOf(i);
                    }
                    return 0;
                } finally {
                    stmt3.close();
                }
            case 3:
                long time4 = this.time;
                // A rule with no expiresAt is always kept, while a rule with a value needs it
                // strictly after time. With time 1000, expiresAt 1000 is excluded and 1001 is
                // kept. LIMIT 1 means at most one rule comes back.
                SQLiteStatement stmt4 = ((androidx.sqlite.SQLiteConnection) database).t("SELECT * FROM user_rules WHERE number=? AND (expiresAt IS NULL OR expiresAt>?) LIMIT 1");
                try {
                    String value = this.number;
                    // A null key is bound through a instead of g, while opcodes 0 to 2 pass the
                    // key to g with no null check.
                    if (value == null) {
                        stmt4.a(1);
                    } else {
                        stmt4.g(value, 1);
                    }
                    stmt4.b(time4, 2);
                    // Each column name goes through a_2.x, and the result is the position used for
                    // that column in every read below.
                    int numberIndex = a_2.x(stmt4, "number");
                    int typeIndex = a_2.x(stmt4, "type");
                    int expiresAtIndex = a_2.x(stmt4, "expiresAt");
                    int createdAtIndex = a_2.x(stmt4, "createdAt");
                    // Stays null when the query yields no row, so a missing rule and an expired
                    // rule both give null.
                    UserRule userRule = null;
                    if (stmt4.q()) {
                        String ruleNumber = stmt4.isNull(numberIndex) ? null : stmt4.h(numberIndex);
                        String ruleType = stmt4.isNull(typeIndex) ? null : stmt4.h(typeIndex);
                        // A null expiresAt stays null, matching the query's treatment of null as
                        // no expiry. createdAt is read with getLong and no null check.
                        Long ruleExpiresAt = stmt4.isNull(expiresAtIndex) ? null : stmt4.getLong(expiresAtIndex);
                        userRule = new UserRule(ruleNumber, ruleType, ruleExpiresAt, stmt4.getLong(createdAtIndex));
                    }
                    return userRule;
                } finally {
                    stmt4.close();
                }
            default:
                long time5 = this.time;
                // expiresAt must be strictly after time, and without an IS NULL clause, rows with
                // a null expiresAt are left out. status must equal the literal VERIFIED, and rows
                // come back ordered by displayName.
                SQLiteStatement stmt5 = ((androidx.sqlite.SQLiteConnection) database).t("SELECT * FROM verified_entities WHERE countryId=? AND status='VERIFIED' AND expiresAt>? ORDER BY displayName");
                try {
                    String value2 = this.number;
                    if (value2 == null) {
                        stmt5.a(1);
                    } else {
                        stmt5.g(value2, 1);
                    }
                    stmt5.b(time5, 2);
                    int idIndex = a_2.x(stmt5, "id");
                    int countryIdIndex = a_2.x(stmt5, "countryId");
                    int legalNameIndex = a_2.x(stmt5, "legalName");
                    int displayNameIndex = a_2.x(stmt5, "displayName");
                    int categoryIndex = a_2.x(stmt5, "category");
                    int statusIndex = a_2.x(stmt5, "status");
                    int websiteIndex = a_2.x(stmt5, "website");
                    int sourceIdIndex = a_2.x(stmt5, "sourceId");
                    int policyIdIndex = a_2.x(stmt5, "verificationPolicyId");
                    int verifiedAtIndex = a_2.x(stmt5, "verifiedAt");
                    int reviewedAtIndex = a_2.x(stmt5, "reviewedAt");
                    int expiresAtIndex = a_2.x(stmt5, "expiresAt");
                    int createdAtIndex = a_2.x(stmt5, "createdAt");
                    int updatedAtIndex = a_2.x(stmt5, "updatedAt");
                    int versionIndex = a_2.x(stmt5, "version");
                    // Starts empty and is returned even when no row matches, so the result is
                    // never null.
                    ArrayList entities = new ArrayList();
                    while (stmt5.q()) {
                        String id = stmt5.isNull(idIndex) ? null : stmt5.h(idIndex);
                        String countryId = stmt5.isNull(countryIdIndex) ? null : stmt5.h(countryIdIndex);
                        String legalName = stmt5.isNull(legalNameIndex) ? null : stmt5.h(legalNameIndex);
                        String displayName = stmt5.isNull(displayNameIndex) ? null : stmt5.h(displayNameIndex);
                        String category = stmt5.isNull(categoryIndex) ? null : stmt5.h(categoryIndex);
                        String status = stmt5.isNull(statusIndex) ? null : stmt5.h(statusIndex);
                        String website = stmt5.isNull(websiteIndex) ? null : stmt5.h(websiteIndex);
                        String sourceId = stmt5.isNull(sourceIdIndex) ? null : stmt5.h(sourceIdIndex);
                        String policyId = stmt5.isNull(policyIdIndex) ? null : stmt5.h(policyIdIndex);
                        // The five timestamps are read with getLong and no null check, unlike the
                        // text columns, which map a null column to a null field.
                        long verifiedAt = stmt5.getLong(verifiedAtIndex);
                        long reviewedAt = stmt5.getLong(reviewedAtIndex);
                        long expiresAt = stmt5.getLong(expiresAtIndex);
                        long createdAt = stmt5.getLong(createdAtIndex);
                        long updatedAt = stmt5.getLong(updatedAtIndex);
                        String version = stmt5.isNull(versionIndex) ? null : stmt5.h(versionIndex);
                        entities.add(new VerifiedEntity(id, countryId, legalName, displayName, category, status, website, sourceId, policyId, verifiedAt, reviewedAt, expiresAt, createdAt, updatedAt, version));
                    }
                    return entities;
                } finally {
                    stmt5.close();
                }
        }
    }
}
