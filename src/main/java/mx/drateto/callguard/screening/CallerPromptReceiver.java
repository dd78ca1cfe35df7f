/*
 * Turns a broadcast that carries a caller number into a PromptTask. The number must match an
 * E.164-style pattern, and the intent action must be one of the two caller actions, mapped to
 * BLOCK_ALWAYS or ALLOW_ALWAYS. Valid requests hand the number, rule type, intent and a goAsync
 * PendingResult to a task on a shared single-thread executor. Any other input returns without
 * doing anything.
 */
package mx.drateto.callguard.screening;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import work.query.PromptTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CallerPromptReceiver extends BroadcastReceiver {
    /**
     * A plus sign, a nonzero digit, then 7 to 14 more digits, so 8 to 15 digits in all;
     * +15550001111 matches, while +0555000111 and numbers without a plus do not.
     */
    private static final Pattern phoneNumberPattern = Pattern.compile("^\\+[1-9][0-9]{7,14}$");
    public static final ExecutorService promptExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String callerNumber = intent.getStringExtra("number");
        if (callerNumber == null) {
            return;
        }

        String validNumber = null;
        Matcher matcher = phoneNumberPattern.matcher(callerNumber);
        if (matcher.matches()) {
            validNumber = callerNumber;
        }
        if (validNumber == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        String ruleType;
        switch (action) {
            case "mx.drateto.callguard.action.BLOCK_CALLER":
                ruleType = "BLOCK_ALWAYS";
                break;
            case "mx.drateto.callguard.action.ALLOW_CALLER":
                ruleType = "ALLOW_ALWAYS";
                break;
            default:
                return;
        }

        // goAsync keeps the broadcast pending after onReceive returns, so the PendingResult is
        // passed to the task, where finish must be called on it.
        PendingResult pendingResult = goAsync();
        PromptTask task = new PromptTask(context, validNumber, ruleType, intent, pendingResult, 4);
        promptExecutor.execute(task);
    }
}
