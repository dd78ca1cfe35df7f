/*
 * Checks how CallGuardDatabase opens on Robolectric: a new install and a hand-made version 1 file
 * must both end at schema version 12. The first test reads rows a new install already holds, each
 * through DbUtil.performBlocking with a query object. The second test writes version 1 tables and
 * rows into callguard.db with raw SQL and closes the file before calling getDatabase, so opening
 * has to upgrade what is there. It then reads the old rows back with the values the upgrade fills
 * in, and compares the table layout with a freshly built database.
 */
package mx.drateto.callguard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.CatalogMetadata;
import app.data.CountryConfigEntity;
import app.data.DatabaseQueryAction;
import app.data.RegionalRiskPolicyEntity;
import app.data.ReputationEntity;
import app.data.ScreeningEvent;
import app.data.StoreQuery;
import app.data.UserRule;
import app.reputation.store.EntityQuery;
import app.tasks.BillingHelper;
import app.tasks.DatabaseBuilder;
import util.DbUtil;
import work.query.WorkQueryTask;

@RunWith(RobolectricTestRunner.class)
public class CallGuardDatabaseTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this, getDatabase could hand back the database a previous test built instead of
        // opening this test's files.
        CallGuardDatabase.instance = null;
    }

    @Test
    public void newInstallOpensAtVersion12WithTheSeedRows() {
        CallGuardDatabase db = CallGuardDatabase.Companion.getDatabase(context);

        assertEquals(12, db.connection().db.getVersion());
        CountryConfigEntity country = db.historyDao().loadDefaultCountry();
        assertEquals("country-mx", country.id);
        // The result comes back as Object and is cast to the expected entity; a null result would
        // fail on the field read rather than on an assertion.
        RegionalRiskPolicyEntity protector = (RegionalRiskPolicyEntity) DbUtil.performBlocking(db, true, false, new DatabaseQueryAction(3, "country-mx", "PROTECTOR"));
        assertEquals(80, protector.blockThreshold);
        assertEquals(7, ((List) DbUtil.performBlocking(db, true, false, new StoreQuery(7))).size());
        assertEquals("safe-local-1", ((CatalogMetadata) DbUtil.performBlocking(db, true, false, new WorkQueryTask(22))).version);
    }

    @Test
    public void version1DatabaseMigratesStepByStepKeepingItsRows() {
        // The file must exist before getDatabase runs, at the database path under the name
        // callguard.db.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("callguard.db"), null);
        v1.execSQL("CREATE TABLE screening_events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,number TEXT NOT NULL,timestamp INTEGER NOT NULL,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,action TEXT NOT NULL,category TEXT NOT NULL,reasons TEXT NOT NULL)");
        v1.execSQL("CREATE TABLE user_rules (number TEXT NOT NULL PRIMARY KEY,type TEXT NOT NULL,expiresAt INTEGER)");
        v1.execSQL("CREATE TABLE reputation (number TEXT NOT NULL PRIMARY KEY,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,category TEXT NOT NULL,confirmedFraud INTEGER NOT NULL,updatedAt INTEGER NOT NULL)");
        // The row has only the version 1 columns; the checks after getDatabase expect the upgrade
        // to give it decisionSource NO_RISK_EVIDENCE and impact 20.
        v1.execSQL("INSERT INTO screening_events (number,timestamp,risk,confidence,action,category,reasons) VALUES ('+525512345678',1000,90,80,'BLOCK','FRAUD','USER_BLOCKLIST')");
        v1.execSQL("INSERT INTO user_rules VALUES ('+525512345678','BLOCK',NULL)");
        v1.execSQL("INSERT INTO reputation VALUES ('abc123',70,60,'SPAM',1,2000)");
        // Setting user_version to 1 and closing the handle makes the next open treat the file as
        // version 1 and upgrade it from there, with no connection left open on the file.
        v1.setVersion(1);
        v1.close();

        CallGuardDatabase db = CallGuardDatabase.Companion.getDatabase(context);

        assertEquals(12, db.connection().db.getVersion());
        ScreeningEvent event = (ScreeningEvent) ((List) DbUtil.performBlocking(db, true, false, new StoreQuery(0))).get(0);
        assertEquals("+525512345678", event.number);
        assertEquals("NO_RISK_EVIDENCE", event.decisionSource);
        assertEquals(20, event.impact);
        UserRule rule = (UserRule) DbUtil.performBlocking(db, true, false, new EntityQuery("+525512345678", 5000L, 3));
        assertEquals("BLOCK_ALWAYS", rule.type);
        ReputationEntity reputation = (ReputationEntity) DbUtil.performBlocking(db, true, false, new DatabaseQueryAction(4, "abc123", "country-mx"));
        assertNotNull(reputation);
        assertEquals(70, reputation.risk);
        // The migrated file holds the same tables and columns as a new install.
        DatabaseBuilder builder = BillingHelper.databaseBuilder(context, CallGuardDatabase.class, "fresh.db");
        builder.allowMainThreadQueries = true;
        CallGuardDatabase fresh = (CallGuardDatabase) builder.build();
        // Both lists are sorted by table name and keep column order, so a column that differs in
        // type, nullability, default or key flag, or sits in another position, fails the
        // comparison.
        assertEquals(schema(fresh.connection().db), schema(db.connection().db));
    }

    private static List<String> schema(SQLiteDatabase db) {
        List<String> columns = new ArrayList<>();
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence') ORDER BY name", null);
        while (tables.moveToNext()) {
            Cursor info = db.rawQuery("PRAGMA table_info(" + tables.getString(0) + ")", null);
            while (info.moveToNext()) {
                columns.add(tables.getString(0) + "." + info.getString(1) + " " + info.getString(2) + " notnull=" + info.getInt(3) + " default=" + info.getString(4) + " pk=" + info.getInt(5));
            }
            info.close();
        }
        tables.close();
        return columns;
    }
}
