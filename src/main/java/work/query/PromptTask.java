/*
 * Background Runnable for a broadcast receiver's prompt action. run gets the DAO, writes a
 * UserRule for number with ruleType through runInTransaction, and then clears a notification. Its
 * finally block releases the receiver's goAsync result whatever happened.
 */
package work.query;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.data.EntityWriter;
import app.data.UserRule;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import network.constraints.ActionRunner;
import util.DbUtil;

/**
 * Kind 4 applies the Block or Allow choice from the unknown-caller prompt: it saves a user rule
 * without expiry for the number, cancels the prompt's notification and finishes the receiver's
 * pending result (null when the receiver was called directly).
 */
public final class PromptTask implements Runnable {
    public final Context context;
    public final String number;
    public final String ruleType;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final int kind;

    public PromptTask(Context context, String number, String ruleType, Intent intent,
                      BroadcastReceiver.PendingResult pendingResult, int kind) {
        this.context = context;
        this.number = number;
        this.ruleType = ruleType;
        this.intent = intent;
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            EntityWriter dao = CallGuardDatabase.Companion.getDatabase(context).signalDao();
            // createdAt is the wall-clock time at which run executes, not the time of the
            // broadcast.
            UserRule rule = new UserRule(number, ruleType, null, System.currentTimeMillis());
            DbUtil.runInTransaction((CallGuardDatabase_Impl) dao.target, false, true, new ActionRunner(23, dao, rule));
            // If the notification_id extra is missing, getIntExtra returns 0, so notification id 0
            // is cancelled.
            context.getSystemService(NotificationManager.class).cancel(intent.getIntExtra("notification_id", 0));
        } finally {
            // finish runs even when the write throws, so the broadcast is always released, and the
            // exception still propagates.
            if (pendingResult != null) pendingResult.finish();
        }
    }
}
