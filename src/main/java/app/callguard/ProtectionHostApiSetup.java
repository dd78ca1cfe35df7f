/*
 * Wires the ProtectionHostApi message channels between Flutter and native code. setUp creates one
 * BasicMessageChannel per operation on the given messenger, all sharing the codec from getCodec,
 * and routes each one to a NativeActionHandler built from the same repository plus an operation
 * number. Passing a null repository instead clears the handler on every channel. Calling setUp
 * again replaces the handlers set earlier on those channel names.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import work.query.CodecFactory;

public final class ProtectionHostApiSetup {
   public static final ProtectionHostApiSetup INSTANCE = new ProtectionHostApiSetup();
   /**
    * Shared by every channel; getCodec reads it through getValue and casts the result to a Flutter
    * MessageCodec.
    */
   public static final p2.j_2 codec = new p2.j_2(new CodecFactory(12));

   public static io.flutter.plugin.common.MessageCodec getCodec() {
      return (io.flutter.plugin.common.MessageCodec)codec.getValue();
   }

   /**
    * All eleven channel names share one prefix and differ only in the operation name, followed by
    * the suffix. Each registration repeats the same null check, so adding an operation means
    * copying a block with a new name and a new number.
    */
   public static void setUp(ProtectionHostApiSetup api, io.flutter.plugin.common.BinaryMessenger messenger, CallGuardRepository handler) {
      String suffix = "";
      if ("".length() > 0) {
         suffix = ".".concat("");
      }

      // The trailing null is the task queue argument, so messages are dispatched the messenger's
      // default way rather than on a dedicated queue.
      io.flutter.plugin.common.BasicMessageChannel channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.getStatus".concat(suffix), getCodec(), null);
      if (handler != null) {
         // The numbers 0 to 10 are each used exactly once but not in registration order: getStatus
         // uses 2 while setProtectionMode uses 0. A new or moved channel must keep its number
         // paired with the same name.
         channel.setMessageHandler(new NativeActionHandler(handler, 2));
      } else {
         // Setting null removes any earlier handler on this channel name; this is how a null
         // repository detaches the native side.
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.requestRole".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 4));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.requestExpandedCoverage".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 5));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.setPostCallPrompts".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 6));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.setSecureScreen".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 7));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.setExpectedCall".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 8));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.getRegionalProtection".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 9));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.setRegionalProtection".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 10));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.setProtectionMode".concat(suffix), getCodec(), null);
      if (handler != null) {
         // setProtectionMode takes number 0 even though it is registered ninth; the number travels
         // with the name, not with the position.
         channel.setMessageHandler(new NativeActionHandler(handler, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.getCountryCatalog".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 1));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.callguard.ProtectionHostApi.refreshCountryCatalog".concat(suffix), getCodec(), null);
      if (handler != null) {
         channel.setMessageHandler(new NativeActionHandler(handler, 3));
      } else {
         channel.setMessageHandler(null);
      }

   }
}
