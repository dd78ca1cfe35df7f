/*
 * Wires seven RulesHostApi operations onto Flutter message channels. For each operation, setUp
 * creates a BasicMessageChannel with the codec read through getCodec. It then installs a
 * RulesApiHandler carrying that operation's id, from 0 for getNumberState through 6 for
 * withdrawReport, or clears the handler when no repository is given. The repository is passed
 * where RulesApiHandler expects a RulesApiProvider, so the two types must stay assignable.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import messaging.EntityWriteMapper;
import runtime.LazyValue;
import work.query.CodecFactory;

public final class RulesApiSetup {
   public static final RulesApiSetup instance = new RulesApiSetup();
   /**
    * Codec source for every channel here, read through getCodec each time a channel is created.
    */
   public static final LazyValue codec$delegate = new LazyValue(new CodecFactory(15));

   public static EntityWriteMapper getCodec() {
      return (EntityWriteMapper) codec$delegate.getValue();
   }

   /**
    * instance and binaryMessenger must be non-null, because the getClass calls throw
    * NullPointerException otherwise. A null api detaches all seven channels.
    */
   public static void setUp(RulesApiSetup instance, PlatformChannelBridge binaryMessenger, CallGuardRepository api) {
      instance.getClass();
      binaryMessenger.getClass();
      String separatedIdentifiers = "".length() > 0 ? "." + "" : "";
      BasicMessageChannel numberStateFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.getNumberState" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         // The id given here and in each later block is what RulesApiHandler switches on. Changing
         // the ids without changing that switch would route messages to the wrong operation.
         numberStateFunc.setMessageHandler(new RulesApiHandler(api, 0));
      } else {
         numberStateFunc.setMessageHandler(null);
      }
      BasicMessageChannel rulesFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.getRules" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         rulesFunc.setMessageHandler(new RulesApiHandler(api, 1));
      } else {
         rulesFunc.setMessageHandler(null);
      }
      BasicMessageChannel setRuleFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.setRule" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         setRuleFunc.setMessageHandler(new RulesApiHandler(api, 2));
      } else {
         setRuleFunc.setMessageHandler(null);
      }
      BasicMessageChannel removeRuleFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.removeRule" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         removeRuleFunc.setMessageHandler(new RulesApiHandler(api, 3));
      } else {
         removeRuleFunc.setMessageHandler(null);
      }
      BasicMessageChannel reportNumberFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.reportNumber" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         reportNumberFunc.setMessageHandler(new RulesApiHandler(api, 4));
      } else {
         reportNumberFunc.setMessageHandler(null);
      }
      BasicMessageChannel markLegitimateFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.markLegitimate" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         markLegitimateFunc.setMessageHandler(new RulesApiHandler(api, 5));
      } else {
         markLegitimateFunc.setMessageHandler(null);
      }
      // withdrawReport takes id 6, which RulesApiHandler serves through its default branch.
      BasicMessageChannel withdrawReportFunc = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.callguard.RulesHostApi.withdrawReport" + separatedIdentifiers, getCodec(), null);
      if (api != null) {
         withdrawReportFunc.setMessageHandler(new RulesApiHandler(api, 6));
      } else {
         withdrawReportFunc.setMessageHandler(null);
      }
   }
}
