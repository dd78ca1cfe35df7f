/*
 * Runs UnknownCallerPromptWorker twice for the same unknown number, with contacts and notification
 * permissions granted and post_call_prompts on. The first run must post one notification on
 * channel unknown_caller_review, with three actions and the number in its text. A second run
 * straight after must post nothing.
 */
package mx.drateto.callguard.screening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.SystemJobService;

import java.util.Collections;
import java.util.List;

import mx.drateto.callguard.Jobs;
import mx.drateto.callguard.data.CallGuardDatabase;
import work.query.k_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the prompt after a call from an unknown number. */
@RunWith(RobolectricTestRunner.class)
public class UnknownCallerPromptWorkerTest {
    private static final String NUMBER = "+15551234567";
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void unknownCallerIsPromptedOnceAWeek() throws Exception {
        CallGuardDatabase.instance = null; // the static database may hold an earlier test's rule
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
        app.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE).edit().putBoolean("post_call_prompts", true).apply();

        assertFalse(runPrompt());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification prompt = posted.get(0);
        assertEquals("unknown_caller_review", prompt.getChannelId());
        assertEquals(3, prompt.actions.length);
        assertTrue(prompt.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(NUMBER));

        // Clearing the posted prompt lets the later empty check tell whether the second run posted
        // a new one.
        notifications.cancelAll();
        assertFalse(runPrompt());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Queues the prompt as the screening path does and runs its job. */
    private boolean runPrompt() throws Exception {
        // Both runs use the same job name and input, so the second run differs only in what the
        // first run left behind.
        SystemJobService.enqueue(app, "caller_prompt_" + NUMBER, UnknownCallerPromptWorker.class,
                new k_2(Collections.singletonMap("number", NUMBER)), 0L, false);
        return Jobs.run(app, "caller_prompt_" + NUMBER);
    }
}
