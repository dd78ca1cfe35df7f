/*
 * Background worker that posts at most one review notification per unknown caller number in any
 * seven-day window. It reads the number from its input data. It returns early unless the number
 * passes the pattern check, post_call_prompts is enabled, contact permission and (on API 33+)
 * notification permission are granted, the number is not a saved contact, and the EntityQuery
 * against the user rule database returns null. For numbers that pass, it posts a low-importance
 * notification. The Block and Allow buttons broadcast to CallerPromptReceiver, and the body and
 * the Review button open MainActivity. The prompt time is then stored under a key derived from the
 * number's hash. Every path returns a new y_2.
 */
package mx.drateto.callguard.screening;

import a.DbUtil;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import work.query.k_2;
import work.query.y_2;
import work.query.z_2;

import h3.f_2;

import java.util.ArrayList;

import app.reputation.store.EntityQuery;
import app.reputation.store.ContactUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Builder;

import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.R;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

import app.data.EntityWriter;

public final class UnknownCallerPromptWorker extends Worker {
    /**
     * Uses the same expression string as the pattern in CallerPromptReceiver.
     */
    public static final f_2 phoneNumberPattern = new f_2("^\\+[1-9][0-9]{7,14}$");

    public UnknownCallerPromptWorker(final Context appContext, final WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public final z_2 c() {
        k_2 inputData = this.b.b;
        Object rawNumber = inputData.a.get("number");
        String phoneNumber = rawNumber instanceof String ? (String) rawNumber : null;
        // A missing or non-string number value ends the work before any preference or database
        // access.
        if (phoneNumber == null || !phoneNumberPattern.a(phoneNumber)) {
            return new y_2();
        }

        Context context = this.a_3;
        SharedPreferences prefs = context.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);

        if (!prefs.getBoolean("post_call_prompts", false)) return new y_2();
        // The known-contact check below needs contact access, so without it no prompt is posted.
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return new y_2();
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return new y_2();
        }

        // Known contacts are never prompted for
        if (ContactUtils.findContactName(context, phoneNumber) != null) {
            return new y_2();
        }

        long now = System.currentTimeMillis();
        final EntityWriter userRuleDao = CallGuardDatabase.Companion.getInstance(context).userRuleDao();
        // A non-null result for this number at the current time means no prompt is posted.
        if (DbUtil.runQuery((CallGuardDatabase_Impl) userRuleDao.database, true, false, new EntityQuery(phoneNumber, now, 3)) != null) {
            return new y_2();
        }

        long promptedAt = System.currentTimeMillis();
        // The key is built from hashHex of the number, so the raw number is not used in the
        // preference key.
        String promptKey = "caller_prompted_".concat(h3.g_2.u0(DbUtil.hashHex(phoneNumber), 24));
        long weekMs = 7 * 24 * 60 * 60 * 1000L;
        long sincePrompt = promptedAt - prefs.getLong(promptKey, 0L);
        // Prompt for the same number at most once a week
        if (0L <= sincePrompt && sincePrompt < weekMs) {
            return new y_2();
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not reset it, so doing this on every run
        // is harmless.
        nm.createNotificationChannel(new NotificationChannel(
                "unknown_caller_review",
                context.getString(R.string.caller_prompt_channel),
                NotificationManager.IMPORTANCE_LOW
        ));

        String hash = h3.g_2.u0(DbUtil.hashHex(phoneNumber), 8);
        int hexRadix = 16;
        ContactUtils.validateRadix(hexRadix);
        // Parses the short hex hash and masks off the sign bit so the id is never negative; for
        // example, a hash value of 0000ff10 gives id 65296.
        int notificationId = (int) (Long.parseLong(hash, hexRadix) & 0x7FFFFFFF);

        PendingIntent blockAction = createActionIntent(notificationId, 1, phoneNumber, "mx.drateto.callguard.action.BLOCK_CALLER");
        PendingIntent allowAction = createActionIntent(notificationId, 2, phoneNumber, "mx.drateto.callguard.action.ALLOW_CALLER");

        // Request code suffix 3 keeps this PendingIntent separate from the Block (1) and Allow (2)
        // broadcasts for the same notification.
        PendingIntent openAction = PendingIntent.getActivity(
                context,
                notificationId * 10 + 3,
                new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        Builder notificationBuilder = new Builder(context);
        Notification baseNotification = notificationBuilder.o_3;
        baseNotification.icon = R.drawable.callguard_icon_foreground;
        notificationBuilder.e = Builder.b(context.getString(R.string.caller_prompt_title));
        notificationBuilder.f = Builder.b(context.getString(R.string.caller_prompt_body, phoneNumber));
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.b = Builder.b(context.getString(R.string.caller_prompt_body, phoneNumber));
        notificationBuilder.c(bigStyle);
        notificationBuilder.g = openAction;
        // The notification is dismissed when its body is tapped.
        baseNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationBuilder.p = true;
        notificationBuilder.h = -1;
        ArrayList actions = notificationBuilder.b;
        // Block and Allow send their broadcasts to CallerPromptReceiver, and Review reuses
        // openAction.
        actions.add(new NotificationCompat.Action(context.getString(R.string.caller_prompt_block), blockAction));
        actions.add(new NotificationCompat.Action(context.getString(R.string.caller_prompt_allow), allowAction));
        actions.add(new NotificationCompat.Action(context.getString(R.string.caller_prompt_review), openAction));

        Notification notification = notificationBuilder.a();
        nm.notify(notificationId, notification);
        // Stored only after notify, so a run that exits earlier leaves the weekly window
        // unchanged.
        prefs.edit().putLong(promptKey, promptedAt).apply();

        return new y_2();
    }

    public final PendingIntent createActionIntent(int notificationId, int actionCode, String phoneNumber, String action) {
        Context context = this.a_3;
        // Gives each action on a notification its own request code; for example, id 65296 with
        // action code 2 gives 652962, so FLAG_UPDATE_CURRENT only updates the PendingIntent for
        // that same action.
        int requestCode = notificationId * 10 + actionCode;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent intent = new Intent(context, CallerPromptReceiver.class)
                .setAction(action)
                .putExtra("number", phoneNumber)
                .putExtra("notification_id", notificationId);
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
