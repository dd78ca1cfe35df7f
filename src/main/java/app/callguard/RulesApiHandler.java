/*
 * Receives RulesHostApi channel messages and turns each one into a coroutine task on the main
 * dispatcher, selected by the handler's fixed id. Each branch reads its arguments by position from
 * the incoming List and requires the non-optional ones to be non-null. It then passes them,
 * together with the reply writer, into the task, which answers when it completes. Four of the
 * operations share LoadPageContinuation and differ only in the final selector passed to it.
 */
package app.callguard;

import app.data.EntityWriter;
import app.tasks.StringPairTask;
import app.tasks.SuspendTask;
import coroutines.ScopeHelpers;
import dispatch.MainDispatcherHolder;
import java.util.List;
import jobs.RuleUpdateTask;
import messaging.MessageRouter;

/**
 * Routes one RulesHostApi message to an async operation chosen by id. The ids set by
 * RulesApiSetup run from 0 for getNumberState to 6 for withdrawReport.
 */
public final class RulesApiHandler implements MessageRouter {
   /**
    * Fixed operation id. Values 0 to 5 have their own branches; anything else, including 6, takes
    * the default.
    */
   public final int id;
   public final RulesApiProvider api;

   public RulesApiHandler(RulesApiProvider api, int id) {
      this.id = id;
      this.api = api;
   }

   @Override
   public void onMessage(Object it, EntityWriter reply) {
      switch (this.id) {
         case 0: {
            // getClass acts as a null check. A null message or first argument throws
            // NullPointerException here, before any task is launched.
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String phoneNum = (String) arg0;
            // Work is launched in the main-dispatcher scope and this method returns at once. The
            // continuation holds reply and sends the reply later.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadPageContinuation(this.api, phoneNum, reply, null, 0), 3);
            return;
         }
         case 1: {
            // getRules reads no arguments, so the message content is ignored.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new SuspendTask(this.api, reply, null, 18), 3);
            return;
         }
         case 2: {
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String phoneNum = (String) arg0;
            Object arg1 = args.get(1);
            arg1.getClass();
            RuleType ruleType = (RuleType) arg1;
            Object arg2 = args.get(2);
            // Unlike the other arguments, this one is not null-checked, so a missing expiry
            // reaches RuleUpdateTask as null.
            Long expiresAtEpochMs = (Long) arg2;
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new RuleUpdateTask(this.api, phoneNum, ruleType, expiresAtEpochMs, reply, null, 2), 3);
            return;
         }
         case 3: {
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String phoneNum = (String) arg0;
            // Differs from case 0 only in the selector passed to the continuation: 1 instead of 0.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadPageContinuation(this.api, phoneNum, reply, null, 1), 3);
            return;
         }
         case 4: {
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String phoneNum = (String) arg0;
            Object arg1 = args.get(1);
            arg1.getClass();
            String category = (String) arg1;
            // Two required strings, the number and a category, are passed to StringPairTask.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new StringPairTask(this.api, phoneNum, category, reply, null, 4), 3);
            return;
         }
         case 5: {
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String phoneNum = (String) arg0;
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadPageContinuation(this.api, phoneNum, reply, null, 2), 3);
            return;
         }
         default: {
            it.getClass();
            List args = (List) it;
            Object arg0 = args.get(0);
            arg0.getClass();
            String phoneNum = (String) arg0;
            // Serves withdrawReport, id 6, with selector 3. Any unexpected id also lands here and
            // is handled the same way.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadPageContinuation(this.api, phoneNum, reply, null, 3), 3);
            return;
         }
      }
   }
}
