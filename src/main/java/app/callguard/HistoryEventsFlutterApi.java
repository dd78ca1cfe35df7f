/*
 * Sends a no-argument historyChanged message from the host to Dart over a named channel and waits
 * for the reply. Each construction records the new instance as the static current one and points
 * SyncDeviceTask's history listener at HistoryChanged.notifyHistoryChanged, so a later
 * construction replaces both.
 */
package app.callguard;

import app.data.PlatformChannelBridge;
import app.data.ReputationDao;
import work.query.CodecFactory;

public final class HistoryEventsFlutterApi {
    public static final p2.j_2 codec;
    public final io.flutter.plugin.common.BinaryMessenger binaryMessenger;
    public final String messageChannelSuffix = "";
    /** The one MainActivity keeps (the latest made); notifyHistoryChanged sends through it. */
    public static volatile HistoryEventsFlutterApi current;

    public HistoryEventsFlutterApi(PlatformChannelBridge platformChannelBridge) {
        // Throws NullPointerException for a null bridge; the bridge is then used directly as the
        // binary messenger.
        platformChannelBridge.getClass();
        this.binaryMessenger = platformChannelBridge;
        current = this;
        d1.SyncDeviceTask.historyListener = HistoryChanged::notifyHistoryChanged;
    }

    public final Object historyChanged(t2.c_2 continuation) {
        String channelSuffix = this.messageChannelSuffix;
        int length = channelSuffix.length();
        String suffix = "";
        // A dot joins only a non-empty suffix; with the empty suffix the channel keeps its bare
        // historyChanged name.
        if (length > 0) {
            suffix = ".".concat(channelSuffix);
        }
        // Suspends until the Dart side answers the message.
        j3.h_2 cancellable = new j3.h_2(1, k1.g_2.x(continuation));
        cancellable.v();
        String channelName = "dev.flutter.pigeon.callguard.HistoryEventsFlutterApi.historyChanged".concat(suffix);
        io.flutter.plugin.common.MessageCodec messageCodec = (io.flutter.plugin.common.MessageCodec) codec.getValue();
        io.flutter.plugin.common.BinaryMessenger messenger = this.binaryMessenger;
        // The message body is null, and a ReputationDao built from the waiting object and the
        // channel name handles the reply.
        new io.flutter.plugin.common.BasicMessageChannel(messenger, channelName, messageCodec, null).h(null, new ReputationDao(cancellable, channelName));
        Object result = cancellable.u();
        // Returns the coroutine suspension marker while the reply is still pending; otherwise the
        // call has finished and Unit is returned.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    static {
        CodecFactory codecFactory = new CodecFactory(10);
        codec = new p2.j_2(codecFactory);
    }
}
