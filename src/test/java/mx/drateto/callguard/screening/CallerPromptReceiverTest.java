/*
 * Sends the prompt's button broadcasts to CallerPromptReceiver and reads back the stored rule.
 * press() sends an explicit intent carrying the number and notification id 42. It then runs the
 * main looper so the receiver gets the intent, and waits on the receiver's static promptExecutor
 * so the rule is written before it is read. The first test also shows that a press closes
 * notification 42, and that a later call from a number blocked this way is refused.
 */
package mx.drateto.callguard.screening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.telecom.Call;

import app.data.EntityWriter;
import app.data.UserRule;
import app.reputation.store.EntityQuery;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import util.DbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: the prompt's Block and Allow buttons store a user rule. */
@RunWith(RobolectricTestRunner.class)
public class CallerPromptReceiverTest {
    private static final String BLOCK = "mx.drateto.callguard.action.BLOCK_CALLER";
    private static final String ALLOW = "mx.drateto.callguard.action.ALLOW_CALLER";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newDatabase() {
        // Clearing the static instance gives each test an empty database, so the second test
        // cannot see rules the first one stored.
        CallGuardDatabase.instance = null;
    }

    @Test
    public void blockAndAllowStoreRulesAndCloseThePrompt() throws Exception {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Posted under the same id 42 that press() sends, which is the notification the presses
        // must remove.
        notifications.notify(42, new Notification());
        press(BLOCK, "+15551234567");
        press(ALLOW, "+15557654321");
        assertEquals("BLOCK_ALWAYS", rule("+15551234567").type);
        // A pressed Block stores a rule with no expiry.
        assertNull(rule("+15551234567").expiresAt);
        assertEquals("ALLOW_ALWAYS", rule("+15557654321").type);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // The next call from a blocked number meets the rule. (+1 555 123 4567 itself is no valid
        // number for libphonenumber, so the service screens its calls as a malformed caller.)
        press(BLOCK, "+12025550143");
        CallGuardScreeningService service = Robolectric.setupService(CallGuardScreeningService.class);
        service.onScreenCall(CallGuardScreeningServiceTest.call("+12025550143", Call.Details.DIRECTION_INCOMING));
        assertTrue(shadowOf(service).getLastRespondToCallInput().get().getCallResponse().getDisallowCall());
    }

    @Test
    public void malformedNumberOrUnknownActionStoresNothing() throws Exception {
        // Neither a number without a leading + nor one whose country code starts with 0 is stored.
        // An unknown action stores nothing, even for a number that Block accepts in the other
        // test.
        press(BLOCK, "15551234567");
        press(BLOCK, "+0551234567");
        press("mx.drateto.callguard.action.REVIEW_CALLER", "+15551234567");
        assertNull(rule("+15551234567"));
        assertNull(rule("+0551234567"));
    }

    private void press(String action, String number) throws Exception {
        app.sendBroadcast(new Intent(app, CallerPromptReceiver.class).setAction(action)
                .putExtra("number", number).putExtra("notification_id", 42));
        // The broadcast reaches the receiver only once the main looper is run.
        shadowOf(Looper.getMainLooper()).idle();
        CallerPromptReceiver.promptExecutor.submit(() -> { }).get();
    }

    /** The active rule for the number, read with the query screening uses. */
    private UserRule rule(String number) {
        EntityWriter dao = CallGuardDatabase.Companion.getDatabase(app).signalDao();
        return (UserRule) DbUtil.performBlocking((CallGuardDatabase_Impl) dao.target, true, false,
                new EntityQuery(number, System.currentTimeMillis(), 3));
    }
}
