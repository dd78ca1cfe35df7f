// Start driver (run by the README's start command only; surefire leaves it out of the test run):
// the stand-in for the Dart UI and the phone. It starts the backend stand-in, launches MainActivity
// under Robolectric with the Flutter engine stand-in and runs the script file named by -Dscript,
// one line each:
//   call <number>                 an incoming call to CallGuardScreeningService; prints the response
//                                 and the event the screening recorded
//   <Api>.<method> <JSON list>    a Pigeon message on dev.flutter.pigeon.callguard.<Api>HostApi.<method>
//                                 (codec serial.ValueCodec(2)); prints the decoded reply
// In the JSON arguments, whole numbers are int64, a string "TrackType.GENTLE" is that enum constant,
// and {"RegionalProtectionDto": [..]} is that class built from its constructor arguments in order.
// Lines starting with # and blank lines are skipped.
package driver;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.os.Bundle;
import android.telecom.Connection;
import android.telecom.TelecomManager;
import backend.BackendServer;
import io.flutter.embedding.engine.dart.DartMessenger;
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
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowLooper;
import serial.ValueCodec;

@RunWith(RobolectricTestRunner.class)
public class StartDriver {
    private static final ValueCodec CODEC = new ValueCodec(2);
    private MainActivity activity;
    private DartMessenger dart;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("name the script file with -Dscript=path");
        }
        BackendServer backend = BackendServer.start().configureClient();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            dart = activity.getFlutterEngine().getDartMessenger();
            for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    if (line.startsWith("call ")) {
                        call(line.substring(5).trim());
                    } else {
                        message(line);
                    }
                } catch (Exception e) {
                    System.out.println("  failed: " + e);
                }
            }
        } finally {
            backend.close();
        }
    }

    private void call(String number) throws Exception {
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
        System.out.println("  event: " + lastEvent());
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
        for (int i = 0; i < 3000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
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
            System.out.println("  " + show(wrapped.isEmpty() ? null : wrapped.get(0)));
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
