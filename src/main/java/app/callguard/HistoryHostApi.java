package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import channel.ChannelDescriptor;
import kotlin.jvm.internal.Intrinsics;
import messaging.EntityWriteMapper;
import work.query.CodecFactory;

/**
 * Registers four history channels, each routed to HistoryApiHandler with ids 0 to 3. Those ids
 * must match the switch in HistoryApiHandler.handle.
 */
public final class HistoryHostApi {
    public static final HistoryHostApi INSTANCE = new HistoryHostApi();
    public static final p2.j_2 codec;

    static {
        codec = new p2.j_2(new CodecFactory(11));
    }

    public static void setUp(HistoryHostApi historyHostApi, PlatformChannelBridge binaryMessenger, CallGuardRepository callGuardRepository) {
        historyHostApi.getClass();
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        // Optional channel name suffix; empty here
        String suffix = "";
        if (!"".isEmpty()) {
            suffix = ".".concat("");
        }
        // getEvents goes to id 0. All four channels share the one codec value.
        final ChannelDescriptor events = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.getEvents".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        // Passing a null repository removes the handler from every channel this method registers.
        if (callGuardRepository != null) {
            events.setHandler(new HistoryApiHandler(callGuardRepository, 0));
        } else {
            events.setHandler(null);
        }
        // getHistorySummary goes to id 1.
        final ChannelDescriptor historySummary = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.getHistorySummary".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            historySummary.setHandler(new HistoryApiHandler(callGuardRepository, 1));
        } else {
            historySummary.setHandler(null);
        }
        // setRetentionPolicy goes to id 2. Its handler expects a non-null HistoryRetention and Boolean.
        final ChannelDescriptor retentionPolicy = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.setRetentionPolicy".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            retentionPolicy.setHandler(new HistoryApiHandler(callGuardRepository, 2));
        } else {
            retentionPolicy.setHandler(null);
        }
        // cleanupHistory goes to id 3, the default branch. Its Long argument is not null-checked.
        final ChannelDescriptor cleanupHistory = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.HistoryHostApi.cleanupHistory".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            cleanupHistory.setHandler(new HistoryApiHandler(callGuardRepository, 3));
        } else {
            cleanupHistory.setHandler(null);
        }
    }
}
