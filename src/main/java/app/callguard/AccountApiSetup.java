/*
 * Binds nine AccountHostApi operations to Flutter message channels. Each channel name is paired
 * with an AccountApiHandler, and the handler's integer id is the only thing that tells the
 * operations apart. setUp builds every channel on the given messenger with the codec read through
 * getCodec. It then installs a handler on each channel, or clears the handler when no repository
 * is supplied. A call with a null repository therefore detaches all nine channels, and a later
 * call with one reattaches them.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import messaging.EntityWriteMapper;
import runtime.LazyValue;
import work.query.CodecFactory;

public final class AccountApiSetup {
   public static final AccountApiSetup instance = new AccountApiSetup();
   /**
    * Codec source for all nine channels; each channel creation reads it through getCodec instead
    * of building its own.
    */
   public static final LazyValue codec$delegate = new LazyValue(new CodecFactory(7));

   public static EntityWriteMapper getCodec() {
      return (EntityWriteMapper) codec$delegate.getValue();
   }

   /**
    * setup and binaryMessenger must be non-null, because the getClass calls throw
    * NullPointerException otherwise. api may be null, which clears the handler on every channel.
    */
   public static void setUp(AccountApiSetup setup, PlatformChannelBridge binaryMessenger, CallGuardRepository api) {
      setup.getClass();
      binaryMessenger.getClass();
      String separatedIdentifiers = "".length() > 0 ? "." + "" : "";
      // Id 0 routes to startEmailVerification, and each following channel takes the next id, up to
      // 8 for deleteAccount.
      BasicMessageChannel startEmailVerificationFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.startEmailVerification" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         startEmailVerificationFunc.setMessageHandler(new AccountApiHandler(api, 0));
      } else {
         startEmailVerificationFunc.setMessageHandler(null);
      }
      // Each block builds its channel even when api is null, because the channel object is needed
      // to clear its handler.
      BasicMessageChannel confirmEmailVerificationFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.confirmEmailVerification" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         confirmEmailVerificationFunc.setMessageHandler(new AccountApiHandler(api, 1));
      } else {
         confirmEmailVerificationFunc.setMessageHandler(null);
      }
      BasicMessageChannel accountStatusFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.getAccountStatus" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         accountStatusFunc.setMessageHandler(new AccountApiHandler(api, 2));
      } else {
         accountStatusFunc.setMessageHandler(null);
      }
      BasicMessageChannel createPortableAccountFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.createPortableAccount" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         createPortableAccountFunc.setMessageHandler(new AccountApiHandler(api, 3));
      } else {
         createPortableAccountFunc.setMessageHandler(null);
      }
      BasicMessageChannel recoverPortableAccountFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.recoverPortableAccount" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         recoverPortableAccountFunc.setMessageHandler(new AccountApiHandler(api, 4));
      } else {
         recoverPortableAccountFunc.setMessageHandler(null);
      }
      BasicMessageChannel devicesFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.getDevices" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         devicesFunc.setMessageHandler(new AccountApiHandler(api, 5));
      } else {
         devicesFunc.setMessageHandler(null);
      }
      BasicMessageChannel revokeDeviceFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.revokeDevice" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         revokeDeviceFunc.setMessageHandler(new AccountApiHandler(api, 6));
      } else {
         revokeDeviceFunc.setMessageHandler(null);
      }
      BasicMessageChannel logoutFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.logout" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         logoutFunc.setMessageHandler(new AccountApiHandler(api, 7));
      } else {
         logoutFunc.setMessageHandler(null);
      }
      BasicMessageChannel deleteAccountFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.deleteAccount" + separatedIdentifiers, getCodec(), null);
      // The early return has the same effect as the else branches above: exactly one setMessageHandler
      // call per channel.
      if (api != null) {
         deleteAccountFunc.setMessageHandler(new AccountApiHandler(api, 8));
         return;
      }
      deleteAccountFunc.setMessageHandler(null);
   }
}
