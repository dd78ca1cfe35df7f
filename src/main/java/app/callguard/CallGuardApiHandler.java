/*
 * Dispatches an incoming platform-channel message to one of several operations, chosen by the id
 * fixed at construction. Ids 0 and 1, and any id above 2, unpack their arguments and launch a task
 * on a scope built from the main dispatcher. That task receives the reply writer and answers
 * later, so onMessage returns before the work runs. Id 2 is handled inline: it opens a channel
 * through the repository and answers at once with either a wrapped success or a three-element
 * error list.
 */
package app.callguard;

import android.util.Log;
import app.callguard.policy.CallGuardRepository;
import app.data.EntityWriter;
import app.tasks.SuspendTask;
import kotlin.collections.CollectionsKt;
import coroutines.ScopeHelpers;
import dispatch.MainDispatcherHolder;
import java.util.List;
import messaging.MessageRouter;
import runtime.FailedResult;
import kotlin.Unit;
import runtime.ResultUtils;
import util.DbUtil;
import work.query.SingleArgTask;

public final class CallGuardApiHandler implements MessageRouter {
   /**
    * Operation selector. Values 0, 1 and 2 have their own branches, and every other value falls to
    * the four-argument default.
    */
   public final int id;
   public final SafeCallbackHostApiHolder api;

   public CallGuardApiHandler(SafeCallbackHostApiHolder api, int id) {
      this.id = id;
      this.api = api;
   }

   @Override
   public void onMessage(Object it, EntityWriter reply) {
      int id = this.id;
      SafeCallbackHostApiHolder api = this.api;
      switch (id) {
         case 0: {
            // Arguments arrive as a positional List. getClass on the list and on each required
            // element throws NullPointerException before anything is launched.
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String query = (String) arg0;
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new SingleArgTask(this.api, query, reply, null, 11), 3);
            return;
         }
         case 1: {
            // Reads no arguments, so the message body is not inspected at all.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new SuspendTask(api, reply, null, 19), 3);
            return;
         }
         case 2: {
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String channelId = (String) arg0;
            List replyListOf;
            try {
               // If api is not a CallGuardRepository, the ClassCastException is caught below and
               // answered as a generic error reply.
               CallGuardRepository repository = (CallGuardRepository) api;
               repository.getClass();
               Object result;
               try {
                  repository.getCallGuardApi().openChannel(channelId);
                  result = Unit.INSTANCE;
               } catch (Throwable error) {
                  result = new FailedResult(error);
               }
               // any failure of the validation call is reported as a validation error
               if (ResultUtils.failureOf(result) != null) {
                  throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
               }
               replyListOf = DbUtil.wrapResult(null);
            } catch (Throwable error) {
               if (error instanceof ValidationException) {
                  ValidationException validationError = (ValidationException) error;
                  replyListOf = CollectionsKt.listOf(new Object[]{validationError.code, validationError.getErrorMessage(), validationError.details});
               } else {
                  // Non-validation errors become the list [simple class name, toString, cause plus
                  // stack trace]. For example, an IllegalStateException is reported with
                  // "IllegalStateException" as its code.
                  replyListOf = CollectionsKt.listOf(new String[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
               }
            }
            reply.accept(replyListOf);
            return;
         }
         default: {
            // Expects four non-null strings in order: entityId, channelId, reason, and a fourth
            // that is passed straight to ItemLoader.
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String entityId = (String) arg0;
            Object arg1 = args.get(1);
            arg1.getClass();
            String channelId = (String) arg1;
            Object arg2 = args.get(2);
            arg2.getClass();
            String reason = (String) arg2;
            Object arg3 = args.get(3);
            arg3.getClass();
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new ItemLoader(this.api, entityId, channelId, reason, (String) arg3, reply, null), 3);
            return;
         }
      }
   }
}
