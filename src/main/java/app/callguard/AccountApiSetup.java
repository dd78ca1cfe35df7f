package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import channel.ChannelDescriptor;
import messaging.EntityWriteMapper;
import runtime.LazyValue;
import work.query.CodecFactory;

/**
 * Registers the nine AccountHostApi channels. Each AccountApiHandler gets its channel's index, 0
 * through 8, in registration order.
 */
public final class AccountApiSetup {
   public static final AccountApiSetup instance = new AccountApiSetup();
   public static final LazyValue codec$delegate = new LazyValue(new CodecFactory(7));

   public static EntityWriteMapper getCodec() {
      return (EntityWriteMapper) codec$delegate.getValue();
   }

   /**
    * setup and binaryMessenger must be non-null, or getClass throws NullPointerException. A null
    * api unregisters all nine handlers.
    */
   public static void setUp(AccountApiSetup setup, PlatformChannelBridge binaryMessenger, CallGuardRepository api) {
      setup.getClass();
      binaryMessenger.getClass();
      // The suffix is empty, so channel names end at the method name.
      String separatedIdentifiers = "".length() > 0 ? "." + "" : "";
      ChannelDescriptor startEmailVerificationFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.startEmailVerification" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         startEmailVerificationFunc.setHandler(new AccountApiHandler(api, 0));
      } else {
         startEmailVerificationFunc.setHandler(null);
      }
      ChannelDescriptor confirmEmailVerificationFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.confirmEmailVerification" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         confirmEmailVerificationFunc.setHandler(new AccountApiHandler(api, 1));
      } else {
         confirmEmailVerificationFunc.setHandler(null);
      }
      ChannelDescriptor accountStatusFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.getAccountStatus" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         accountStatusFunc.setHandler(new AccountApiHandler(api, 2));
      } else {
         accountStatusFunc.setHandler(null);
      }
      ChannelDescriptor createPortableAccountFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.createPortableAccount" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         createPortableAccountFunc.setHandler(new AccountApiHandler(api, 3));
      } else {
         createPortableAccountFunc.setHandler(null);
      }
      ChannelDescriptor recoverPortableAccountFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.recoverPortableAccount" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         recoverPortableAccountFunc.setHandler(new AccountApiHandler(api, 4));
      } else {
         recoverPortableAccountFunc.setHandler(null);
      }
      ChannelDescriptor devicesFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.getDevices" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         devicesFunc.setHandler(new AccountApiHandler(api, 5));
      } else {
         devicesFunc.setHandler(null);
      }
      ChannelDescriptor revokeDeviceFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.revokeDevice" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         revokeDeviceFunc.setHandler(new AccountApiHandler(api, 6));
      } else {
         revokeDeviceFunc.setHandler(null);
      }
      ChannelDescriptor logoutFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.logout" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         logoutFunc.setHandler(new AccountApiHandler(api, 7));
      } else {
         logoutFunc.setHandler(null);
      }
      ChannelDescriptor deleteAccountFunc = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.deleteAccount" + separatedIdentifiers, getCodec(), null);
      // The early return has the same effect as the else branches above: exactly one setHandler
      // call per channel.
      if (api != null) {
         deleteAccountFunc.setHandler(new AccountApiHandler(api, 8));
         return;
      }
      deleteAccountFunc.setHandler(null);
   }
}
