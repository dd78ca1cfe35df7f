package mx.drateto.callguard.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.api.EntitlementCache;
import backend.BackendServer;
import mx.drateto.callguard.data.CallGuardDatabase;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import work.query.k_2;
import work.query.x_2;
import work.query.y_2;
import work.query.z_2;

/** J4: billing and security sync against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingSyncWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start().configureClient();
        CallGuardDatabase.instance = null;
    }

    @After
    public void stopServer() {
        server.close();
    }

    static z_2 run(Context context, Class<? extends ListenableWorker> type) throws Exception {
        return (z_2) type.getConstructor(Context.class, WorkerParameters.class)
                .newInstance(context, new WorkerParameters(new k_2(new HashMap<>()))).c();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
    }

    private long count(String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void syncStoresBillingKeysCatalogPackAndEntities() throws Exception {
        assertTrue(run(context, BillingSyncWorker.class) instanceof y_2);
        assertTrue(prefs().getBoolean("billing_enforced", false));
        assertEquals("EXPIRED", prefs().getString("billing_entitlement_state", null));
        assertFalse(EntitlementCache.isEntitled(prefs(), System.currentTimeMillis()));
        assertEquals("VERIFIED", prefs().getString("pack_status", null));
        assertEquals(1, count("SELECT COUNT(*) FROM operational_keys"));
        assertEquals(1, count("SELECT COUNT(*) FROM country_catalog WHERE id='country-co'"));
        assertEquals(2, count("SELECT COUNT(*) FROM reputation WHERE countryId='country-mx'"));
        assertEquals(1, count("SELECT COUNT(*) FROM verified_entities"));
    }

    @Test
    public void packSignedByUnknownKeyIsRejectedAndReported() throws Exception {
        server.signPacksWithUnknownKey();
        assertTrue(run(context, BillingSyncWorker.class) instanceof y_2);
        assertEquals("REJECTED", prefs().getString("pack_status", null));
        assertEquals("UNKNOWN_KEY", server.bodies("POST", "/v1/reputation/security-event").get(0).getString("reason"));
        assertEquals(0, count("SELECT COUNT(*) FROM reputation"));
    }

    @Test
    public void keysetNotSignedByTheTrustedRootIsRejected() throws Exception {
        System.setProperty("callguard.api.rootKey", "40cxLtqTK3U8B4tKua57HibPb/ZvxzrwDKNgFkhn6ME=");
        assertTrue(run(context, BillingSyncWorker.class) instanceof x_2);
        assertEquals(0, count("SELECT COUNT(*) FROM operational_keys"));
    }

    @Test
    public void serverDownIsAFailure() throws Exception {
        server.close();
        assertTrue(run(context, BillingSyncWorker.class) instanceof x_2);
    }
}
