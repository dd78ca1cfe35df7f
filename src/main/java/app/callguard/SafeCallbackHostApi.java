/*
 * Registers four Dart-callable operations, entity search, entity sync, opening a verified channel
 * and reporting an entity correction, as named message channels. Each channel gets a
 * CallGuardApiHandler over the repository, built with an index 0 to 3 in registration order. A
 * null repository clears the handler on all four channels.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import work.query.CodecFactory;

public final class SafeCallbackHostApi {
    /**
     * Shared instance passed to setUp, which only null-checks it.
     */
    public static final SafeCallbackHostApi instance = new SafeCallbackHostApi();
    public static final p2.j_2 codec;

    public static void setUp(SafeCallbackHostApi safeCallbackHostApi, PlatformChannelBridge platformChannelBridge, CallGuardRepository callGuardRepository) {
        // Throws NullPointerException on a null api object or bridge; only the repository may be
        // null.
        safeCallbackHostApi.getClass();
        platformChannelBridge.getClass();
        String suffix = "";
        if (!"".isEmpty()) {
            suffix = ".".concat("");
        }
        // The codec holder's value is fetched and cast inline for each channel, rather than
        // through a getter as in BillingHostApi.
        io.flutter.plugin.common.BasicMessageChannel searchEntitiesChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.searchEntities".concat(suffix), (io.flutter.plugin.common.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            // searchEntities gets index 0, syncEntities 1, openVerifiedChannel 2 and
            // reportEntityCorrection 3.
            searchEntitiesChannel.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 0));
        } else {
            searchEntitiesChannel.setMessageHandler(null);
        }
        io.flutter.plugin.common.BasicMessageChannel syncEntitiesChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.syncEntities".concat(suffix), (io.flutter.plugin.common.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            syncEntitiesChannel.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 1));
        } else {
            syncEntitiesChannel.setMessageHandler(null);
        }
        io.flutter.plugin.common.BasicMessageChannel openVerifiedChannelChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.openVerifiedChannel".concat(suffix), (io.flutter.plugin.common.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            openVerifiedChannelChannel.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 2));
        } else {
            openVerifiedChannelChannel.setMessageHandler(null);
        }
        io.flutter.plugin.common.BasicMessageChannel reportEntityCorrectionChannel = new io.flutter.plugin.common.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.reportEntityCorrection".concat(suffix), (io.flutter.plugin.common.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            reportEntityCorrectionChannel.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 3));
        } else {
            reportEntityCorrectionChannel.setMessageHandler(null);
        }
    }

    static {
        codec = new p2.j_2(new CodecFactory(16));
    }
}
