package app.reputation.store;

import java.util.ArrayList;

import a.a_2;
import app.data.UserRule;
import app.data.VerifiedEntity;
import c3.l_2;
import k0.c_2;
import app.reputation.store.g_2;

/** Runs one of several single-row or list statements, chosen by opcode, with a time and a string key. */
public final class EntityQuery implements l_2 {
    public final int opcode;
    public final long time;
    public final String number;

    /**
     * Stores the same three fields as the other constructor. Only the parameter order differs, so
     * (long, String, int) and (String, long, int) calls build equal queries.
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
        // Opcodes 0 to 3 pick a fixed statement. Every other value, negative ones included, runs
        // the verified-entity list in the default branch.
        switch (opcode) {
            case 0:
                k0.a_2 db = (k0.a_2) database;
                long time = this.time;
                String number = this.number;
                // Dereferences the handle, so a null database fails with NullPointerException
                // before any statement is prepared.
                db.getClass();
                c_2 stmt = db.t("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    // Bind positions follow the placeholders: the time fills the first and the id
                    // the second.
                    stmt.b(time, 1);
                    stmt.g(number, 2);
                    stmt.q();
                    // updateScheduleRequestedAt casts this result to Number, so it must stay
                    // numeric.
                    return g_2.w(db);
                } finally {
                    stmt.close();
                }
            case 1:
                k0.a_2 db2 = (k0.a_2) database;
                long time2 = this.time;
                String number2 = this.number;
                db2.getClass();
                c_2 stmt2 = db2.t("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    stmt2.b(time2, 1);
                    stmt2.g(number2, 2);
                    stmt2.q();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    stmt2.close();
                }
            case 2:
                String number3 = this.number;
                long time3 = this.time;
                k0.a_2 db3 = (k0.a_2) database;
                // The cutoff is inclusive, so an event stamped exactly at the time is counted.
                c_2 stmt3 = db3.t("SELECT COUNT(*) FROM screening_events WHERE number=? AND timestamp>=?");
                try {
                    stmt3.g(number3, 1);
                    stmt3.b(time3, 2);
                    if (stmt3.q()) {
                        // The count is narrowed to int. The fallback below returns 0 when no row
                        // comes back.
                        int i = (int) stmt3.getLong(0);
                        return Integer.valueOf(i);
                    }
                    return 0;
                } finally {
                    stmt3.close();
                }
            case 3:
                long time4 = this.time;
                // A rule with no expiry always matches, but one expiring exactly at the time does
                // not. With no ORDER BY, LIMIT 1 returns any one of several matching rows.
                c_2 stmt4 = ((k0.a_2) database).t("SELECT * FROM user_rules WHERE number=? AND (expiresAt IS NULL OR expiresAt>?) LIMIT 1");
                try {
                    String value = this.number;
                    // A null key is bound as SQL NULL. Since number=NULL is never true, the result
                    // is then null.
                    if (value == null) {
                        stmt4.a(1);
                    } else {
                        stmt4.g(value, 1);
                    }
                    stmt4.b(time4, 2);
                    // Column indices are resolved by name once, so the table's column order does
                    // not matter.
                    int idx = a_2.x(stmt4, "number");
                    int idx2 = a_2.x(stmt4, "type");
                    int idx3 = a_2.x(stmt4, "expiresAt");
                    int idx4 = a_2.x(stmt4, "createdAt");
                    // Stays null when no rule matches.
                    UserRule userRule = null;
                    if (stmt4.q()) {
                        String v1 = stmt4.isNull(idx) ? null : stmt4.h(idx);
                        String v2 = stmt4.isNull(idx2) ? null : stmt4.h(idx2);
                        // A NULL expiry is kept as null rather than read as 0.
                        Long v3 = stmt4.isNull(idx3) ? null : stmt4.getLong(idx3);
                        userRule = new UserRule(v1, v2, v3, stmt4.getLong(idx4));
                    }
                    return userRule;
                } finally {
                    stmt4.close();
                }
            default:
                long time5 = this.time;
                // Only VERIFIED rows expiring strictly after the time are returned, sorted by
                // display name. A null countryId matches nothing and gives an empty list.
                c_2 stmt5 = ((k0.a_2) database).t("SELECT * FROM verified_entities WHERE countryId=? AND status='VERIFIED' AND expiresAt>? ORDER BY displayName");
                try {
                    String value2 = this.number;
                    if (value2 == null) {
                        stmt5.a(1);
                    } else {
                        stmt5.g(value2, 1);
                    }
                    stmt5.b(time5, 2);
                    int idx5 = a_2.x(stmt5, "id");
                    int idx6 = a_2.x(stmt5, "countryId");
                    int idx7 = a_2.x(stmt5, "legalName");
                    int idx8 = a_2.x(stmt5, "displayName");
                    int idx9 = a_2.x(stmt5, "category");
                    int idx10 = a_2.x(stmt5, "status");
                    int idx11 = a_2.x(stmt5, "website");
                    int idx12 = a_2.x(stmt5, "sourceId");
                    int idx13 = a_2.x(stmt5, "verificationPolicyId");
                    int idx14 = a_2.x(stmt5, "verifiedAt");
                    int idx15 = a_2.x(stmt5, "reviewedAt");
                    int idx16 = a_2.x(stmt5, "expiresAt");
                    int idx17 = a_2.x(stmt5, "createdAt");
                    int idx18 = a_2.x(stmt5, "updatedAt");
                    int idx19 = a_2.x(stmt5, "version");
                    ArrayList arrayList = new ArrayList();
                    while (stmt5.q()) {
                        String id = stmt5.isNull(idx5) ? null : stmt5.h(idx5);
                        String countryId = stmt5.isNull(idx6) ? null : stmt5.h(idx6);
                        String legalName = stmt5.isNull(idx7) ? null : stmt5.h(idx7);
                        String displayName = stmt5.isNull(idx8) ? null : stmt5.h(idx8);
                        String category = stmt5.isNull(idx9) ? null : stmt5.h(idx9);
                        String status = stmt5.isNull(idx10) ? null : stmt5.h(idx10);
                        String website = stmt5.isNull(idx11) ? null : stmt5.h(idx11);
                        String sourceId = stmt5.isNull(idx12) ? null : stmt5.h(idx12);
                        String policyId = stmt5.isNull(idx13) ? null : stmt5.h(idx13);
                        long verifiedAt = stmt5.getLong(idx14);
                        long reviewedAt = stmt5.getLong(idx15);
                        long expiresAtV = stmt5.getLong(idx16);
                        long createdAt = stmt5.getLong(idx17);
                        long updatedAt = stmt5.getLong(idx18);
                        String version = stmt5.isNull(idx19) ? null : stmt5.h(idx19);
                        arrayList.add(new VerifiedEntity(id, countryId, legalName, displayName, category, status, website, sourceId, policyId, verifiedAt, reviewedAt, expiresAtV, createdAt, updatedAt, version));
                    }
                    return arrayList;
                } finally {
                    stmt5.close();
                }
        }
    }
}
