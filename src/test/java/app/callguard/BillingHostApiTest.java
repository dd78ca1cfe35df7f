/*
 * Exercises the billing host API through its BillingHostApi channels as the UI would. It runs
 * against a local BackendServer that the test can switch from unpaid to paid and whose payment
 * host it can change. The static database singleton is cleared before each activity is built, and
 * the server is closed after each test. Pages opened by billing calls are checked by reading the
 * VIEW intents the application records as started, and opened consumes them one at a time. call
 * and send work as in the other host API tests: a one-element list for success, and the error code
 * first on failure.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.data.CallGuardDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** J12 through the Billing channels MainActivity registers, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingHostApiTest {
    private BackendServer backend;
    private MainActivity activity;
    private DartMessenger dart;
    private ShadowApplication application;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().configureClient();
        CallGuardDatabase.instance = null; // the static database may hold an earlier test's data
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
        // The application's shadow lets the test read the activities the host starts.
        application = shadowOf(activity.getApplication());
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void membershipPortalAndCheckout() throws Exception {
        // The server has not been set paid yet, so membership is inactive and reported as EXPIRED.
        SubscriptionStateDto unpaid = (SubscriptionStateDto) call("refreshMembership");
        assertFalse(unpaid.active);
        assertFalse(unpaid.paid);
        assertEquals(SubscriptionStatus.EXPIRED, unpaid.state);
        // restorePurchases is the call that picks up the server's new paid state here, and it
        // reports the monthly plan.
        backend.setPaid(true);
        SubscriptionStateDto paid = (SubscriptionStateDto) call("restorePurchases");
        assertTrue(paid.active);
        assertEquals(SubscriptionStatus.ACTIVE, paid.state);
        assertEquals("monthly", paid.planCode);

        // Each of these calls answers with an empty result and opens its page as an activity;
        // opened reads the next started intent, so its calls must follow the same order.
        assertEquals(new OperationResultDto(), call("openBillingPortal"));
        assertTrue(opened().startsWith("https://billing.stripe.com/p/session/"));
        assertEquals(new OperationResultDto(), call("cancelRenewal"));
        assertTrue(opened().startsWith("https://billing.stripe.com/p/session/"));
        assertEquals(new OperationResultDto(), call("createCheckout", "monthly"));
        assertTrue(opened().startsWith("https://checkout.stripe.com/c/pay/"));
        // The checkout request carries the chosen plan code in its JSON body.
        assertEquals("monthly", backend.bodies("POST", "/v1/billing/checkout").get(0).optString("planCode"));
    }

    @Test
    public void errorPaths() throws Exception {
        // A page the client doesn't accept is not opened; nor is a plan the server doesn't know.
        backend.setPaymentHost("stripe.example.net");
        // With a payment host the client doesn't accept, neither the portal nor the checkout is
        // opened.
        assertEquals("VALIDATION_FAILED", send("openBillingPortal").get(0));
        assertEquals("VALIDATION_FAILED", send("createCheckout", "monthly").get(0));
        backend.setPaymentHost("stripe.com");
        // With the accepted host back, an unknown plan reaches the server, and its refusal comes
        // back as PROVIDER_ERROR.
        assertEquals("PROVIDER_ERROR", send("createCheckout", "lifetime").get(0));
        // None of the three failures started an activity.
        assertNull(application.getNextStartedActivity());
        // Without the test's own call, billing stays unpaid.
        assertFalse(((SubscriptionStateDto) call("refreshMembership")).active);
    }

    /** The page the last started activity views. */
    private String opened() {
        // getNextStartedActivity hands out each started intent once, so successive calls see the
        // pages in the order they were opened.
        Intent intent = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** The reply's value; fails on an error reply. */
    private Object call(String method, Object... args) throws Exception {
        List<?> wrapped = send(method, args);
        assertEquals(method + " answered " + wrapped, 1, wrapped.size());
        return wrapped.get(0);
    }

    /** Sends one Pigeon message as the UI does and returns the decoded reply. */
    private List<?> send(String method, Object... args) throws Exception {
        // Methods without arguments get a null message; otherwise the arguments are encoded as one
        // list, in call order.
        ByteBuffer message = args.length == 0 ? null : BillingHostApi.getCodec().map(Arrays.asList(args));
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        dart.handleMessageFromDart("dev.flutter.pigeon.callguard.BillingHostApi." + method, message, answer -> {
            reply.set(answer);
            done.countDown();
        });
        // Waits about ten seconds at most, idling the main looper between short waits so replies
        // posted there can be delivered.
        for (int i = 0; i < 1000 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        return (List<?>) BillingHostApi.getCodec().decode(reply.get());
    }
}
