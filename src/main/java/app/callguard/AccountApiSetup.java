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
      // From here on, the variable number is one more than the handler index;
      // createPortableAccount uses 3, not 4. Go by the index passed.
      ChannelDescriptor channel_4 = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.createPortableAccount" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         channel_4.setHandler(new AccountApiHandler(api, 3));
      } else {
         channel_4.setHandler(null);
      }
      ChannelDescriptor channel_5 = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.recoverPortableAccount" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         channel_5.setHandler(new AccountApiHandler(api, 4));
      } else {
         channel_5.setHandler(null);
      }
      ChannelDescriptor channel_6 = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.getDevices" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         channel_6.setHandler(new AccountApiHandler(api, 5));
      } else {
         channel_6.setHandler(null);
      }
      ChannelDescriptor channel_7 = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.revokeDevice" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         channel_7.setHandler(new AccountApiHandler(api, 6));
      } else {
         channel_7.setHandler(null);
      }
      ChannelDescriptor channel_8 = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.logout" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         channel_8.setHandler(new AccountApiHandler(api, 7));
      } else {
         channel_8.setHandler(null);
      }
      ChannelDescriptor channel_9 = new ChannelDescriptor(binaryMessenger, "dev.flutter.pigeon.callguard.AccountHostApi.deleteAccount" + separatedIdentifiers, getCodec(), null);
      // The early return has the same effect as the else branches above: exactly one setHandler
      // call per channel.
      if (api != null) {
         channel_9.setHandler(new AccountApiHandler(api, 8));
         return;
      }
      channel_9.setHandler(null);
   }
}
