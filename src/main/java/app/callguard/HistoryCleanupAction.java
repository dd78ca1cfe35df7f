/*
 * Runs a history cleanup for the repository's app on one of two paths chosen by caseIndex: a
 * day-count path (0) and a retention-policy path (1). Both build a HistoryStore from the database
 * singleton, the callguard_settings preferences and a TaskWrapper on the application context. Both
 * copy the resulting HistoryCleanupResult into a HistoryCleanupResultDto. h rebuilds the instance
 * for the new continuation through the matching constructor and calls n with kotlin.Unit.
 */
package app.callguard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.callguard.policy.CallGuardRepository;
import app.data.EntityCountTask;
import app.data.HistoryCleanupResult;
import app.data.HistoryStore;
import app.data.Retention;
import app.data.SignedConfigImporter;
import kotlin.collections.CollectionsKt;
import io.flutter.embedding.android.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import task.DatabaseTask;
import util.DbUtil;
import work.query.Check;
import work.query.TaskWrapper;
import mx.drateto.callguard.data.CallGuardDatabase;

public final class HistoryCleanupAction extends v2.g_2 implements DatabaseTask {
    public final int caseIndex;
    public final CallGuardRepository repository;
    /**
     * A Long day count in case 0 and a HistoryRetention in case 1.
     */
    public final Object input;
    /**
     * In case 0 it skips the day check and prunes with no cutoff; in case 1 it decides whether
     * cleanupPlan runs or the counts are only reported.
     */
    public final boolean forever;

    public HistoryCleanupAction(CallGuardRepository repository, HistoryRetention retention, boolean forever, t2.c_2 continuation) {
        super(1, continuation);
        this.caseIndex = 1;
        this.repository = repository;
        this.input = retention;
        this.forever = forever;
    }

    @Override
    public final Object h(Object value) {
        switch (caseIndex) {
            case 0: {
            t2.c_2 continuation = (t2.c_2) value;
            boolean forever = this.forever;
            Long days = (Long) input;
            CallGuardRepository repository = this.repository;
            return new HistoryCleanupAction(forever, days, repository, continuation).n(kotlin.Unit.INSTANCE);
        }

        default: {
        t2.c_2 continuation = (t2.c_2) value;
        CallGuardRepository repository = this.repository;
        HistoryRetention retention = (HistoryRetention) input;
        boolean forever = this.forever;
        return new HistoryCleanupAction(repository, retention, forever, continuation).n(kotlin.Unit.INSTANCE);
    }
    }
    }

    @Override
    public final Object n(Object value) {
        switch (caseIndex) {
            case 0: {
            DbUtil.throwOnFailure(value);
            CallGuardRepository repo = repository;
            Long days = (Long) input;

            // Day counts are checked only when forever is false, so days may be null on the
            // forever path, which never reads it.
            if (!forever) {
                if (!CollectionsKt.listOf(new Long[]{30L, 90L, 180L, 365L}).contains(days)) {
                    repo.getClass();
                    throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
                }
            }

            Context appCtx = ((AppContextHolder) repo.host).getApplicationContext();
            appCtx.getClass();

            HistoryStore historyStore = new HistoryStore(
                CallGuardDatabase.Companion.getInstance(appCtx),
                Objects.requireNonNull(appCtx.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE)),
                new TaskWrapper(11, appCtx)
            );

            HistoryCleanupResult result;

            if (forever) {
                // No cutoff is passed here, and the task is a TaskWrapper over the store rather
                // than an EntityCountTask.
                result = historyStore.pruneHistory(System.currentTimeMillis(), (Long) null, new TaskWrapper(10, historyStore));
            } else {
                int daysInt = (int) days.longValue();
                long now = System.currentTimeMillis();

                // check days against allowed list
                if (!CollectionsKt.listOf(new Integer[]{30, 90, 180, 365}).contains(daysInt)) {
                    Check.reject("invalid_history_cutoff");
                    return null;
                }

                // For 30 days, for example, this subtracts 2,592,000,000 ms from now; the same now
                // is also passed to pruneHistory.
                long cutoff = now - TimeUnit.DAYS.toMillis(daysInt);
                result = historyStore.pruneHistory(now, cutoff, new EntityCountTask(historyStore, cutoff));
            }

            return new HistoryCleanupResultDto(
                result.deleted,
                result.beforeCount,
                result.afterCount,
                result.cutoff,
                result.completedAt
            );
        }

        default: {
            DbUtil.throwOnFailure(value);
            Context appCtx = ((AppContextHolder) repository.host).getApplicationContext();
            appCtx.getClass();

            CallGuardDatabase database;
            SharedPreferences settings;
            HistoryStore historyStore = new HistoryStore(
                database = CallGuardDatabase.Companion.getInstance(appCtx),
                Objects.requireNonNull(settings = appCtx.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE)),
                new TaskWrapper(11, appCtx)
            );

            // The enum name is parsed back and accepted only if it round-trips to the same name;
            // otherwise the run ends in Check.reject with invalid_retention.
            String retentionStr = ((HistoryRetention) input).name();
            long now = System.currentTimeMillis();

            // parse retention enum from string
            retentionStr.getClass();

            Retention parsed = SignedConfigImporter.parseRetention(retentionStr);

            if (Intrinsics.areEqual(parsed.name(), retentionStr)) {
                // retention matches the known mode
                HistoryCleanupResult result;

                // The policy is saved only after this result is computed, so an exception from
                // cleanupPlan leaves the stored policy unchanged.
                if (forever) {
                    result = historyStore.cleanupPlan(parsed, now);
                } else {
                    // Without forever nothing is deleted: the result shows 0 deleted, the current
                    // event count as both before and after, no cutoff, and now; count is queried
                    // twice.
                    result = new HistoryCleanupResult(0, database.screeningEventDao().count(), database.screeningEventDao().count(), null, now);
                }

                // save the retention mode to settings
                settings.edit().putString("history_retention_policy", parsed.name()).apply();

                return new HistoryCleanupResultDto(
                    result.deleted,
                    result.beforeCount,
                    result.afterCount,
                    result.cutoff,
                    result.completedAt
                );
            }

            Check.reject("invalid_retention");
            return null;
        }
        }
    }

    /**
     * Day-count mode: caseIndex 0, with days held in input.
     */
    public HistoryCleanupAction(boolean forever, Long days, CallGuardRepository repository, t2.c_2 continuation) {
        super(1, continuation);
        this.caseIndex = 0;
        this.forever = forever;
        this.input = days;
        this.repository = repository;
    }
}
