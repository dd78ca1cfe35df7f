/*
 * Registers the single DiagnosticsHostApi.getDiagnostics channel on a Flutter messenger using the
 * codec held in codec$delegate. When a repository is given it installs an IndexedMessageHandler
 * with index 2; when the repository is null it clears the handler.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import handlers.IndexedMessageHandler;
import messaging.EntityWriteMapper;
import runtime.LazyValue;
import work.query.CodecFactory;

public final class DiagnosticsApiSetup {
   public static final DiagnosticsApiSetup instance = new DiagnosticsApiSetup();
   public static final LazyValue codec$delegate = new LazyValue(new CodecFactory(9));

   public static void setUp(DiagnosticsApiSetup setup, PlatformChannelBridge binaryMessenger, CallGuardRepository api) {
      // setup and binaryMessenger must be non-null; getClass throws NullPointerException on
      // either.
      setup.getClass();
      binaryMessenger.getClass();
      String separatedIdentifiers = "".length() > 0 ? "." + "" : "";
      // Reads the codec straight from codec$delegate, since this class has no getCodec helper.
      BasicMessageChannel detailedDiagnostics = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.DiagnosticsHostApi.getDiagnostics" + separatedIdentifiers, (EntityWriteMapper) codec$delegate.getValue(), null);
      if (api != null) {
         detailedDiagnostics.setMessageHandler(new IndexedMessageHandler(2, api));
      } else {
         detailedDiagnostics.setMessageHandler(null);
      }
   }
}
