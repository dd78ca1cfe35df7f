/*
 * Registers six Dart-callable billing operations as named message channels on the given bridge.
 * Each channel gets its own BillingMessageHandler over the repository, or loses its handler when
 * the repository is null. All channels take their codec from the static codec holder. Each handler
 * gets an operation index that BillingMessageHandler switches on, so the index order here must
 * stay in step with that switch.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import work.query.CodecFactory;

public final class BillingHostApi {
    /**
     * Shared instance; setUp only null-checks the object it receives and keeps no state in it.
     */
    public static final BillingHostApi instance = new BillingHostApi();
    public static final p2.j_2 codec;

    /**
     * Casts the holder's value to a MessageCodec on each call; every channel in setUp takes its
     * codec from here.
     */
    public static io.flutter.plugin.common.MessageCodec getCodec() {
        return (io.flutter.plugin.common.MessageCodec) codec.getValue();
    }

    public static void setUp(BillingHostApi billingHostApi, PlatformChannelBridge platformChannelBridge, CallGuardRepository callGuardRepository) {
        // These getClass calls throw NullPointerException for a null api object or bridge before
        // any channel is made; only the repository may be null.
        billingHostApi.getClass();
        platformChannelBridge.getClass();
        // A non-empty suffix would be joined with a dot; it stays empty, so the first channel is
        // named dev.flutter.pigeon.callguard.BillingHostApi.refreshMembership.
        String suffix = "";
        if (!"".isEmpty()) {
            suffix = ".".concat("");
        }
        io.flutter.plugin.common.BasicMessageChannel refreshMembershipChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.BillingHostApi.refreshMembership".concat(suffix), getCodec(), null);
        // A null repository removes this channel's handler, so setUp with null detaches all six
        // operations.
        if (callGuardRepository != null) {
            refreshMembershipChannel.setMessageHandler(new BillingMessageHandler(callGuardRepository, 0));
        } else {
            refreshMembershipChannel.setMessageHandler(null);
        }
        // createCheckout is index 1, the only operation whose handler reads an argument, the plan
        // code, from the message.
        io.flutter.plugin.common.BasicMessageChannel createCheckoutChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.BillingHostApi.createCheckout".concat(suffix), getCodec(), null);
        if (callGuardRepository != null) {
            createCheckoutChannel.setMessageHandler(new BillingMessageHandler(callGuardRepository, 1));
        } else {
            createCheckoutChannel.setMessageHandler(null);
        }
        io.flutter.plugin.common.BasicMessageChannel openBillingPortalChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.BillingHostApi.openBillingPortal".concat(suffix), getCodec(), null);
        if (callGuardRepository != null) {
            openBillingPortalChannel.setMessageHandler(new BillingMessageHandler(callGuardRepository, 2));
        } else {
            openBillingPortalChannel.setMessageHandler(null);
        }
        io.flutter.plugin.common.BasicMessageChannel cancelRenewalChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.BillingHostApi.cancelRenewal".concat(suffix), getCodec(), null);
        if (callGuardRepository != null) {
            cancelRenewalChannel.setMessageHandler(new BillingMessageHandler(callGuardRepository, 3));
        } else {
            cancelRenewalChannel.setMessageHandler(null);
        }
        io.flutter.plugin.common.BasicMessageChannel reactivateSubscriptionChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.BillingHostApi.reactivateSubscription".concat(suffix), getCodec(), null);
        if (callGuardRepository != null) {
            reactivateSubscriptionChannel.setMessageHandler(new BillingMessageHandler(callGuardRepository, 4));
        } else {
            reactivateSubscriptionChannel.setMessageHandler(null);
        }
        // restorePurchases is index 5, which BillingMessageHandler serves in its default branch.
        io.flutter.plugin.common.BasicMessageChannel restorePurchasesChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.BillingHostApi.restorePurchases".concat(suffix), getCodec(), null);
        if (callGuardRepository != null) {
            restorePurchasesChannel.setMessageHandler(new BillingMessageHandler(callGuardRepository, 5));
        } else {
            restorePurchasesChannel.setMessageHandler(null);
        }
    }

    static {
        codec = new p2.j_2(new CodecFactory(8));
    }
}
