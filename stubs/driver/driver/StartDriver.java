// Start driver (run by the README's start command only; surefire leaves it out of the test run):
// the stand-in for the Dart UI and the phone. It starts the backend stand-in, launches MainActivity
// under Robolectric with the Flutter engine stand-in (on a phone that offers the call-screening
// role) and runs the script file named by -Dscript, one line each:
//   call <number>                 an incoming call to CallGuardScreeningService; prints the response
//                                 and the event the screening recorded for it
//   <Api>.<method> <JSON list>    a Pigeon message on dev.flutter.pigeon.callguard.<Api>HostApi.<method>
//                                 (codec serial.ValueCodec(2)); prints the decoded reply
//   grant <permission or role>    the user grants a runtime permission or accepts a role
//   jobs [<worker>]               runs every job JobScheduler holds (or that worker's) through
//                                 androidx.work.SystemJobService
//   tap <action title>            presses that action of the newest notification that has it
//   pick <folder>                 the document-tree picker is answered with that folder from then on
// In the JSON arguments, whole numbers are int64, a string "TrackType.GENTLE" is that enum constant,
// and {"RegionalProtectionDto": [..]} is that class built from its constructor arguments in order.
// $challengeId is the latest startEmailVerification reply's, $code the code mailed for it,
// $recoveryCode the recovery code in the latest reply that carried one, $deviceId the id of the first
// device that is not the current one in the latest reply that listed devices.
// After each line it prints what the app showed: notifications, started activities, messages to the
// UI, and the requests the backend stand-in received. Lines starting with # and blank lines are skipped.
package driver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.TelecomManager;
import androidx.work.SystemJobService;
import app.callguard.AccountStateDto;
import app.callguard.DeviceDto;
import app.callguard.DeviceListDto;
import app.callguard.EmailChallengeDto;
import backend.BackendServer;
import device.FolderDocumentsProvider;
import io.flutter.embedding.engine.dart.DartMessenger;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.screening.CallGuardScreeningService;
import mx.drateto.callguard.screening.CallerPromptReceiver;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import serial.ValueCodec;

@RunWith(RobolectricTestRunner.class)
public class StartDriver {
    private static final ValueCodec CODEC = new ValueCodec(2);
    /** The device's media stand-in knows each picked audio file with this duration; it decodes none. */
    private static final int RECORDING_MS = 60_000;
    private BackendServer backend;
    private MainActivity activity;
    private DartMessenger dart;
    /** The notifications already printed, in the order they were posted. */
    private final List<Notification> shown = new ArrayList<>();
    private int sentShown;
    private int receivedShown;
    /** The picked folder's tree, or null while none is picked. */
    private Uri tree;
    private String challengeId;
    private String recoveryCode;
    private String deviceId;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("name the script file with -Dscript=path");
        }
        backend = BackendServer.start().configureClient();
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class))
                    .addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            dart = activity.getFlutterEngine().getDartMessenger();
            shown();
            for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (line.contains("$code")) {
                        line = line.replace("$code", backend.emailCode(challengeId));
                    }
                    line = line.replace("$challengeId", String.valueOf(challengeId))
                            .replace("$recoveryCode", String.valueOf(recoveryCode))
                            .replace("$deviceId", String.valueOf(deviceId));
                    String argument = line.substring(line.indexOf(' ') + 1).trim();
                    if (line.startsWith("call ")) {
                        call(argument);
                    } else if (line.startsWith("grant ")) {
                        grant(argument);
                    } else if (line.equals("jobs") || line.startsWith("jobs ")) {
                        jobs(line.equals("jobs") ? "" : argument);
                    } else if (line.startsWith("tap ")) {
                        tap(argument);
                    } else if (line.startsWith("pick ")) {
                        pick(new File(argument));
                    } else {
                        message(line);
                    }
                    shown();
                } catch (Exception e) {
                    System.out.println("  failed: " + e);
                }
            }
        } finally {
            backend.close();
        }
    }

    private void call(String number) throws Exception {
        // Every call is incoming, ringing and unverified, and carries no caller name, account or
        // extras beyond empty bundles, whatever number is given, whereas a phone fills these from
        // the network.
        Call.Details details = new Call.Details(Call.STATE_RINGING, "call-" + System.nanoTime(),
                Uri.fromParts("tel", number, null), TelecomManager.PRESENTATION_ALLOWED, null, 0, null, 0, 0, null,
                System.currentTimeMillis(), null, 0, null, new Bundle(), new Bundle(), System.currentTimeMillis(), null,
                Call.Details.DIRECTION_INCOMING, Connection.VERIFICATION_STATUS_NOT_VERIFIED, null);
        CallGuardScreeningService service = Robolectric.setupService(CallGuardScreeningService.class);
        service.onScreenCall(details);
        ShadowCallScreeningService shadow = Shadows.shadowOf(service);
        for (int i = 0; i < 1000 && !shadow.getLastRespondToCallInput().isPresent(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (!shadow.getLastRespondToCallInput().isPresent()) {
            System.out.println("  no response");
            return;
        }
        CallScreeningService.CallResponse response = shadow.getLastRespondToCallInput().get().getCallResponse();
        System.out.println("  response: disallow=" + response.getDisallowCall() + " reject=" + response.getRejectCall()
                + " silence=" + response.getSilenceCall() + " skipCallLog=" + response.getSkipCallLog()
                + " skipNotification=" + response.getSkipNotification());
        // The screening records the event on its executor after it responds: wait for it.
        CallGuardScreeningService.screeningExecutor.submit(() -> { }).get();
        System.out.println("  event: " + lastEvent());
    }

    /** The user grants a runtime permission, or accepts a role ("android.app.role.CALL_SCREENING"). */
    private void grant(String name) {
        if (name.startsWith("android.app.role.")) {
            // The role is held at once and no dialog is shown. A request the app started for it
            // earlier is never answered, whereas the phone asks the user and returns the choice as
            // an activity result.
            Shadows.shadowOf(activity.getSystemService(RoleManager.class)).addHeldRole(name);
        } else {
            // The permission is granted at once, without the dialog the phone shows the user.
            Shadows.shadowOf(activity.getApplication()).grantPermissions(name);
        }
    }

    /**
     * Runs each job JobScheduler holds whose worker's name ends with worker (every job for ""), as the
     * phone does once it is due; a finished one-time job is dropped.
     */
    private void jobs(String worker) throws Exception {
        JobScheduler scheduler = activity.getSystemService(JobScheduler.class);
        // Every pending job runs immediately, ignoring its delay, backoff and constraints such as
        // network or charging, whereas the phone's JobScheduler waits until they are met.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            String name = job.getExtras().getString("androidx.work.worker_class");
            if (!name.endsWith(worker)) {
                continue;
            }
            // The parameters carry only the job id and extras. Network, triggered URIs and the
            // rest are null or false, unlike the parameters of a real job start.
            JobParameters params = new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                    false, false, false, null, null, null);
            SystemJobService service = Robolectric.buildService(SystemJobService.class).create().get();
            service.onStartJob(params);
            ShadowJobService shadow = Shadows.shadowOf(service);
            for (int i = 0; i < 3000 && !shadow.getIsJobFinished(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            System.out.println("  job " + name.substring(name.lastIndexOf('.') + 1) + ": "
                    + (!shadow.getIsJobFinished() ? "still running" : shadow.getIsRescheduleNeeded() ? "asked for a retry" : "finished"));
            // A job that asked for a retry stays pending and runs again on the next jobs line,
            // with no backoff delay. A job still running after 3000 rounds of 10 ms (about 30 s)
            // is left as it is.
            if (shadow.getIsJobFinished() && !shadow.getIsRescheduleNeeded() && !job.isPeriodic()) {
                scheduler.cancel(job.getId());
            }
        }
    }

    /** Presses the action titled title of the newest notification still showing that has it. */
    private void tap(String title) throws Exception {
        List<Notification> showing = Shadows.shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications();
        for (int n = shown.size() - 1; n >= 0; n--) {
            Notification notification = shown.get(n);
            if (showing.contains(notification) && notification.actions != null) {
                for (Notification.Action action : notification.actions) {
                    if (title.equals(String.valueOf(action.title))) {
                        action.actionIntent.send();
                        ShadowLooper.idleMainLooper();
                        // The Block / Allow receiver saves the rule on its own executor.
                        CallerPromptReceiver.promptExecutor.submit(() -> { }).get();
                        return;
                    }
                }
            }
        }
        System.out.println("  no notification has " + title);
    }

    /**
     * From now on the document-tree picker is answered with folder, served by FolderDocumentsProvider;
     * its audio files are known to the media stand-in (Robolectric's player and metadata shadows).
     */
    private void pick(File folder) {
        if (FolderDocumentsProvider.folder == null) {
            Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(FolderDocumentsProvider.AUTHORITY);
        }
        FolderDocumentsProvider.folder = folder.getAbsoluteFile();
        tree = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, FolderDocumentsProvider.ROOT_ID);
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, FolderDocumentsProvider.ROOT_ID);
        try (Cursor files = activity.getContentResolver().query(children, new String[] {
                DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
            while (files.moveToNext()) {
                // Audio files reach the media shadows only at this pick, each as 60 s of audio
                // whatever it holds. A file added to the folder later stays unknown to them until
                // the next pick line.
                if (files.getString(1).startsWith("audio/")) {
                    DataSource source = DataSource.toDataSource(activity,
                            DocumentsContract.buildDocumentUriUsingTree(tree, files.getString(0)));
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
                    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(RECORDING_MS));
                    ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(RECORDING_MS, 0));
                }
            }
        }
    }

    /**
     * Lets the main thread run what is due, then prints what the app showed since the last call:
     * notifications it posted, activities it started (answering the folder picker once a folder is
     * picked), messages it sent to the UI, and the requests the backend stand-in received.
     */
    private void shown() {
        ShadowLooper.idleMainLooper();
        for (Notification notification : Shadows.shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications()) {
            if (!shown.contains(notification)) {
                shown.add(notification);
                StringBuilder actions = new StringBuilder();
                for (Notification.Action action : notification.actions != null ? notification.actions : new Notification.Action[0]) {
                    actions.append(actions.length() == 0 ? "" : ", ").append(action.title);
                }
                System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " [" + actions + "]");
            }
        }
        ShadowActivity phone = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult started;
        while ((started = phone.getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            System.out.println("  activity: " + (intent.getAction() != null ? intent.getAction()
                    : intent.getComponent().getClassName()) + (intent.getData() != null ? " " + intent.getData() : ""));
            // The picker is answered with the picked tree every time it opens, with no user
            // choice. Before any pick, the picker is printed but never answered, so the app gets
            // no result at all, not even a cancel.
            if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(intent.getAction()) && tree != null) {
                phone.receiveResult(intent, Activity.RESULT_OK, new Intent().setData(tree));
            }
        }
        phone.clearNextStartedActivities();
        for (; sentShown < dart.sent.size(); sentShown++) {
            DartMessenger.Sent sent = dart.sent.get(sentShown);
            System.out.println("  to UI: " + sent.channel + " " + (sent.message == null ? "" : show(CODEC.decode(sent.message.duplicate().rewind()))));
        }
        for (; receivedShown < backend.received.size(); receivedShown++) {
            BackendServer.Received received = backend.received.get(receivedShown);
            System.out.println("  backend: " + received.method + " " + received.path);
        }
    }

    /** The newest screening_events row, column=value. */
    private String lastEvent() {
        Context context = activity.getApplicationContext();
        String path = context.getDatabasePath("callguard.db").getPath();
        if (!new java.io.File(path).exists()) {
            return "none";
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT * FROM screening_events ORDER BY id DESC LIMIT 1", null)) {
            if (!cursor.moveToFirst()) {
                return "none";
            }
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(i == 0 ? "" : " ").append(cursor.getColumnName(i)).append('=').append(cursor.getString(i));
            }
            return row.toString();
        }
    }

    private void message(String line) throws Exception {
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        JSONArray json = new JSONArray(space < 0 ? "[]" : line.substring(space + 1).trim());
        int dot = target.indexOf('.');
        String api = target.substring(0, dot);
        String channel = "dev.flutter.pigeon.callguard." + (api.endsWith("Api") ? api : api + "HostApi")
                + target.substring(dot);
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            args.add(value(json.get(i)));
        }
        ByteBuffer request = args.isEmpty() ? null : CODEC.map(args);
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        dart.handleMessageFromDart(channel, request, answer -> {
            reply.set(answer);
            done.countDown();
        });
        // The driver waits at most 3000 rounds of 10 ms (about 30 s), printing what the app shows
        // in the meantime. After that it stops waiting where the Dart side would keep awaiting,
        // and a late reply is never printed.
        for (int i = 0; i < 3000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            shown();
        }
        if (done.getCount() > 0) {
            System.out.println("  no reply yet");
            return;
        }
        List<?> wrapped = (List<?>) CODEC.decode(reply.get());
        if (wrapped == null) {
            System.out.println("  error channel-error: Unable to establish connection on channel: \"" + channel + "\".");
        } else if (wrapped.size() > 1) {
            System.out.println("  error " + wrapped.get(0) + ": " + wrapped.get(1) + " (" + wrapped.get(2) + ")");
        } else {
            Object value = wrapped.isEmpty() ? null : wrapped.get(0);
            System.out.println("  " + show(value));
            if (value instanceof EmailChallengeDto) {
                challengeId = ((EmailChallengeDto) value).challengeId;
            } else if (value instanceof AccountStateDto && ((AccountStateDto) value).recoveryCode != null) {
                recoveryCode = ((AccountStateDto) value).recoveryCode;
            } else if (value instanceof DeviceListDto) {
                deviceId = null;
                for (Object device : ((DeviceListDto) value).devices) {
                    if (!((DeviceDto) device).isCurrent) {
                        deviceId = ((DeviceDto) device).id;
                        break;
                    }
                }
            }
        }
    }

    /** A JSON value as the Dart side would send it. */
    private static Object value(Object json) throws Exception {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        } else if (json instanceof Number) {
            return ((Number) json).doubleValue();
        } else if (json instanceof String) {
            String text = (String) json;
            int dot = text.indexOf('.');
            if (dot > 0 && text.matches("[A-Z][A-Za-z]*\\.[A-Z_0-9]+")) {
                try {
                    Class<?> type = Class.forName("app.callguard." + text.substring(0, dot));
                    if (type.isEnum()) {
                        return Enum.valueOf((Class) type, text.substring(dot + 1));
                    }
                } catch (ClassNotFoundException e) {
                    // an ordinary string
                }
            }
            return text;
        } else if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(value(((JSONArray) json).get(i)));
            }
            return list;
        } else if (json instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) json).keys();
            String name = keys.next();
            JSONArray fields = ((JSONObject) json).getJSONArray(name);
            for (Constructor<?> constructor : Class.forName("app.callguard." + name).getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == fields.length()) {
                    Object[] values = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        Object v = value(fields.get(i));
                        if (v instanceof Long && (types[i] == int.class || types[i] == Integer.class)) {
                            v = ((Long) v).intValue();
                        } else if (v instanceof Long && (types[i] == double.class || types[i] == Double.class)) {
                            v = ((Long) v).doubleValue();
                        }
                        values[i] = v;
                    }
                    return constructor.newInstance(values);
                }
            }
            throw new IllegalArgumentException("no constructor of " + name + " takes " + fields.length() + " arguments");
        }
        return json;
    }

    private static String show(Object value) {
        if (value instanceof Enum) {
            return value.getClass().getSimpleName() + "." + ((Enum<?>) value).name();
        } else if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() == 1 ? "" : ", ").append(show(item));
            }
            return out.append(']').toString();
        } else if (value != null && value.getClass().getName().startsWith("app.")) {
            try {
                value.getClass().getDeclaredMethod("toString");
            } catch (NoSuchMethodException noToString) {
                // A DTO without its own toString (Release, the diagnostics) shows its fields.
                StringBuilder out = new StringBuilder(value.getClass().getSimpleName()).append('(');
                for (java.lang.reflect.Field field : value.getClass().getFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                    try {
                        out.append(out.charAt(out.length() - 1) == '(' ? "" : ", ").append(field.getName()).append('=')
                                .append(show(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return out.append(')').toString();
            }
        }
        return String.valueOf(value);
    }
}
