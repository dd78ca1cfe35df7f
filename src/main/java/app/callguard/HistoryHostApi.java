/*
 * Registers four history channels on a Flutter binary messenger, each named under the
 * dev.flutter.pigeon.callguard.HistoryHostApi prefix and all sharing the one codec held in a
 * static field. Each channel gets its own HistoryApiHandler built on the same repository, with ids
 * 0 to 3 matching the branches of HistoryApiHandler.handle. Passing a null repository sets every
 * handler to null instead, which detaches the channels.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import kotlin.jvm.internal.Intrinsics;
import messaging.EntityWriteMapper;
import work.query.CodecFactory;

public final class HistoryHostApi {
    public static final HistoryHostApi INSTANCE = new HistoryHostApi();
    /**
     * Built once when the class loads. Every channel reads it through getValue and casts the
     * result to EntityWriteMapper.
     */
    public static final p2.j_2 codec;

    static {
        codec = new p2.j_2(new CodecFactory(11));
    }

    /**
     * The first parameter is only touched by getClass, so a null value throws. binaryMessenger
     * must be non-null too.
     */
    public static void setUp(HistoryHostApi historyHostApi, PlatformChannelBridge binaryMessenger, CallGuardRepository callGuardRepository) {
        historyHostApi.getClass();
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        // Optional channel name suffix; empty here
        String suffix = "";
        if (!"".isEmpty()) {
            suffix = ".".concat("");
        }
        // The channel name must match the Dart side exactly. The suffix adds nothing here, so each
        // name ends at the method name.
        final BasicMessageChannel events = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.getEvents".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            events.setMessageHandler(new HistoryApiHandler(callGuardRepository, 0));
        } else {
            events.setMessageHandler(null);
        }
        final BasicMessageChannel historySummary = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.getHistorySummary".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            historySummary.setMessageHandler(new HistoryApiHandler(callGuardRepository, 1));
        } else {
            historySummary.setMessageHandler(null);
        }
        // setRetentionPolicy goes to id 2. Its handler expects a non-null HistoryRetention and Boolean.
        final BasicMessageChannel retentionPolicy = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.setRetentionPolicy".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            retentionPolicy.setMessageHandler(new HistoryApiHandler(callGuardRepository, 2));
        } else {
            retentionPolicy.setMessageHandler(null);
        }
        final BasicMessageChannel cleanupHistory = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.cleanupHistory".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            cleanupHistory.setMessageHandler(new HistoryApiHandler(callGuardRepository, 3));
        } else {
            cleanupHistory.setMessageHandler(null);
        }
    }
}
