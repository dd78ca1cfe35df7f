package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import work.query.CodecFactory;

/**
 * Binds the four SafeCallbackHostApi channel names on a bridge. Each name gets its own handler
 * built from one repository.
 */
public final class SafeCallbackHostApi {
    public static final SafeCallbackHostApi instance = new SafeCallbackHostApi();
    public static final p2.j_2 codec;

    /**
     * With a null repository, each of the four channels is given null in place of a handler.
     */
    public static void setUp(SafeCallbackHostApi safeCallbackHostApi, PlatformChannelBridge platformChannelBridge, CallGuardRepository callGuardRepository) {
        // Throws NullPointerException right away when the api or the bridge is null, before any
        // channel is created.
        safeCallbackHostApi.getClass();
        platformChannelBridge.getClass();
        String suffix = "";
        if (!"".isEmpty()) {
            suffix = ".".concat("");
        }
        // The channel name must match the one used on the Dart side character for character. A
        // renamed channel is never reached.
        messaging.BasicMessageChannel channelDescriptor = new messaging.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.searchEntities".concat(suffix), (i2.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            // Indices 0 to 3 pair with searchEntities, syncEntities, openVerifiedChannel and
            // reportEntityCorrection in that order. Keep indices and names aligned.
            channelDescriptor.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 0));
        } else {
            channelDescriptor.setMessageHandler(null);
        }
        messaging.BasicMessageChannel channelDescriptor2 = new messaging.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.syncEntities".concat(suffix), (i2.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            channelDescriptor2.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 1));
        } else {
            channelDescriptor2.setMessageHandler(null);
        }
        messaging.BasicMessageChannel channelDescriptor3 = new messaging.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.openVerifiedChannel".concat(suffix), (i2.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            channelDescriptor3.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 2));
        } else {
            channelDescriptor3.setMessageHandler(null);
        }
        messaging.BasicMessageChannel channelDescriptor4 = new messaging.BasicMessageChannel(platformChannelBridge, "dev.flutter.pigeon.callguard.SafeCallbackHostApi.reportEntityCorrection".concat(suffix), (i2.MessageCodec) codec.getValue(), null);
        if (callGuardRepository != null) {
            channelDescriptor4.setMessageHandler(new CallGuardApiHandler(callGuardRepository, 3));
        } else {
            channelDescriptor4.setMessageHandler(null);
        }
    }

    static {
        // Built once when the class loads. All four channels take their codec from this holder.
        codec = new p2.j_2(new CodecFactory(16));
    }
}
