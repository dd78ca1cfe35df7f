/*
 * Exercises the SafeCallback host API against BackendServer, as one ordered scenario because each
 * step depends on the one before. syncEntities stores the verified entities, and the search and
 * channel-opening calls read from that store. The correction is then checked in the POST bodies
 * the server recorded.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import java.util.Collections;
import java.util.List;

import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.data.CallGuardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10 through the SafeCallback channels MainActivity registers, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SafeCallbackHostApiTest {
    @Test
    public void verifiedEntitiesAreSyncedFoundOpenedAndCorrected() throws Exception {
        // Clearing the static instance gives this test a new database, so the search results can
        // only come from this sync.
        CallGuardDatabase.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PigeonUi ui = new PigeonUi(activity.getFlutterEngine().getDartMessenger());
        try (BackendServer backend = BackendServer.start().configureClient()) {
            activity.plugin.getCallGuardApi().syncTrustedKeyset();
            List<?> synced = (List<?>) ui.call("SafeCallbackHostApi.syncEntities");
            assertEquals("banco-ejemplo-mx", ((VerifiedEntityDto) synced.get(0)).id);

            // The lowercase query finds the entity whose display name is capitalised, so the
            // search does not depend on case; an unrelated query gives an empty list rather than
            // null.
            List<?> found = (List<?>) ui.call("SafeCallbackHostApi.searchEntities", "ejemplo");
            assertEquals("Banco Ejemplo", ((VerifiedEntityDto) found.get(0)).displayName);
            assertEquals(Collections.emptyList(), ui.call("SafeCallbackHostApi.searchEntities", "otro banco"));

            // A successful void reply is a one-element list holding null. The channel id resolves
            // to the dial intent checked next.
            assertEquals(Collections.singletonList(null), ui.send("SafeCallbackHostApi.openVerifiedChannel", "banco-ejemplo-mx-phone"));
            // The intent comes from the application's queue of started activities. ACTION_DIAL
            // shows the number in the dialer and does not place the call.
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+525550001111", dial.getDataString());
            assertEquals("VALIDATION_FAILED", ui.send("SafeCallbackHostApi.openVerifiedChannel", "unknown-channel").get(0));

            // The arguments are the entity id, the channel id, a reason code and a free-text note.
            // The reason is then read back from the first recorded correction body.
            ui.call("SafeCallbackHostApi.reportEntityCorrection", "banco-ejemplo-mx", "banco-ejemplo-mx-phone", "WRONG_NUMBER", "Ya no atiende");
            assertEquals("WRONG_NUMBER", backend.bodies("POST", "/v1/verified-entities/corrections").get(0).getString("reason"));
        }
    }
}
