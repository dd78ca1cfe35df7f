/*
 * Deletes history according to the stored retention policy. It reads the policy string from the
 * callguard_settings preferences, parses it with SignedConfigImporter.parseRetention, and asks a
 * HistoryStore over the shared database for a cleanup plan at the current time. A positive deleted
 * count triggers HistoryChanged.notifyHistoryChanged. Any Throwable along the way yields x_2;
 * otherwise the result is y_2.
 */
package mx.drateto.callguard.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import work.query.x_2;
import work.query.y_2;

import java.util.Objects;

import app.data.HistoryStore;
import app.data.SignedConfigImporter;

import work.query.TaskWrapper;

public final class HistoryCleanupWorker extends CoroutineWorker {
    public HistoryCleanupWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final Object c() {
        try {
            Context context = this.a_3;
            SharedPreferences preferences = context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
            HistoryStore historyStore = new HistoryStore(CallGuardDatabase.Companion.getDatabase(context), Objects.requireNonNull(preferences), new TaskWrapper(11, context));
            long now = System.currentTimeMillis();
            // A missing key gives null, which is passed to parseRetention unchanged.
            String storedPolicy = preferences.getString("history_retention_policy", null);
            // A UI that is open is told when events were deleted.
            if (historyStore.cleanupPlan(SignedConfigImporter.parseRetention(storedPolicy), now).deleted > 0) app.callguard.HistoryChanged.notifyHistoryChanged();
            return new y_2();
        } catch (Throwable error) {
            return new x_2();
        }
    }
}
