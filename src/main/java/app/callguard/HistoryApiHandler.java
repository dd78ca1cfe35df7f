/*
 * Answers one kind of history message per instance, chosen by the id given at construction.
 * HistoryHostApi.setUp wires ids 0 to 3 to the getEvents, getHistorySummary, setRetentionPolicy
 * and cleanupHistory channels. Every branch gives the EntityWriter to a continuation object and
 * passes that object to the same j3.x_2.n call, so handle itself never writes a reply.
 */
package app.callguard;

import app.data.EntityWriter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageRouter;

public final class HistoryApiHandler implements MessageRouter {
    public final int id;
    public final ApiDefaults api;

    public HistoryApiHandler(ApiDefaults apiDefaults, int id) {
        this.id = id;
        this.api = apiDefaults;
    }

    @Override // messaging.MessageRouter
    public final void handle(Object obj, EntityWriter entityWriter) {
        int i = this.id;
        ApiDefaults historyHostApi = this.api;
        switch (i) {
            // Ids 0 and 1 read no arguments and differ only in the mode number given to
            // RetryLoader.
            case 0:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new RetryLoader(historyHostApi, entityWriter, null, 0), 3);
                return;
            case 1:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new RetryLoader(historyHostApi, entityWriter, null, 1), 3);
                return;
            case 2:
                // getClass on a null message throws NullPointerException, which acts as the null
                // check before the list cast.
                obj.getClass();
                List list = (List) obj;
                Object retentionArg = list.get(0);
                // The list must hold a non-null HistoryRetention at index 0 and a non-null Boolean at
                // index 1. A shorter list throws from get.
                Intrinsics.checkNotNull(retentionArg);
                HistoryRetention retention = (HistoryRetention) retentionArg;
                Object applyNowArg = list.get(1);
                Intrinsics.checkNotNull(applyNowArg);
                boolean applyNow = ((Boolean) applyNowArg).booleanValue();
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new PurchaseSyncContinuation(historyHostApi, retention, applyNow, entityWriter, null, 0), 3);
                return;
            // Any id other than 0 to 2 lands here. Index 0 may hold null, since it is cast to Long
            // without a check, while index 1 must be a non-null Boolean. Both values go to
            // PurchaseSyncContinuation with mode 1.
            default:
                obj.getClass();
                List cleanupArgs = (List) obj;
                Object daysArg = cleanupArgs.get(0);
                Long days = (Long) daysArg;
                Object deleteAllArg = cleanupArgs.get(1);
                Intrinsics.checkNotNull(deleteAllArg);
                boolean deleteAll = ((Boolean) deleteAllArg).booleanValue();
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new PurchaseSyncContinuation(historyHostApi, days, deleteAll, entityWriter, null, 1), 3);
                return;
        }
    }
}
