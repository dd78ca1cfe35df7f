/*
 * Registers a single sync channel on a Flutter binary messenger, with its codec built once in a
 * static field. It routes the channel to a RepositoryHandler with id 3, or detaches it when the
 * repository is null.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import handlers.RepositoryHandler;
import kotlin.jvm.internal.Intrinsics;
import messaging.EntityWriteMapper;
import work.query.CodecFactory;

public final class SyncProtectionApi {
    public static final SyncProtectionApi INSTANCE = new SyncProtectionApi();
    public static final p2.j_2 codec;

    static {
        codec = new p2.j_2(new CodecFactory(17));
    }

    public static void setUp(SyncProtectionApi syncProtectionApi, PlatformChannelBridge binaryMessenger, CallGuardRepository callGuardRepository) {
        syncProtectionApi.getClass();
        Intrinsics.checkNotNullParameter(binaryMessenger, "binaryMessenger");
        // Optional channel name suffix; empty here
        String suffix = "";
        if (!"".isEmpty()) {
            suffix = ".".concat("");
        }
        // The channel is named under SyncHostApi, not this class's name, and must match the Dart
        // side exactly.
        final BasicMessageChannel synchronizationData = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.SyncHostApi.syncProtectionData".concat(suffix), (EntityWriteMapper) codec.getValue(), null);
        if (callGuardRepository != null) {
            synchronizationData.setMessageHandler(new RepositoryHandler(3, callGuardRepository));
        } else {
            synchronizationData.setMessageHandler(null);
        }
    }
}
