package mx.drateto.callguard.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.api.ApiClient;
import backend.BackendServer;
import mx.drateto.callguard.data.CallGuardDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import work.query.x_2;
import work.query.y_2;

/** J5: a queued report reaches the server and is marked synced. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSyncWorkerTest {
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

    private String status() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT status FROM pending_feedback", null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void queuedReportIsSentAndMarkedSynced() throws Exception {
        new ApiClient(context).submitReport("+525511112222", "SPAM", "REPORT", false);
        assertTrue(BillingSyncWorkerTest.run(context, FeedbackSyncWorker.class) instanceof y_2);
        assertEquals("+525511112222", server.bodies("POST", "/v1/reputation/report").get(0).getString("number"));
        assertEquals("SYNCED", status());
    }

    @Test
    public void serverDownLeavesTheReportPending() throws Exception {
        server.close();
        new ApiClient(context).submitReport("+525511112222", "SPAM", "REPORT", false);
        assertTrue(BillingSyncWorkerTest.run(context, FeedbackSyncWorker.class) instanceof x_2);
        assertEquals("PENDING", status());
    }
}
