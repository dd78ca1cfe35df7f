/*
 * Dispatches one incoming message to a coroutine body chosen by the id fixed at construction.
 * Arguments arrive as a List in positional order and are cast without checks. A message of the
 * wrong shape therefore throws ClassCastException or IndexOutOfBoundsException inside onMessage
 * before anything is launched. Every branch builds its body first, then launches it with
 * ScopeHelpers.launch on a scope from ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher),
 * always passing the same two nulls and a trailing 3. The reply writer is never called here; it
 * travels into the body, which writes the single answer. Where a repository is needed, api is cast
 * to CallGuardRepository, so the provider must also be one.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;
import app.data.EntityWriter;
import app.sync.EmailVerificationBlock;
import coroutines.ScopeHelpers;
import dispatch.MainDispatcherHolder;
import java.util.List;
import messaging.MessageRouter;

/**
 * Routes one AccountHostApi message to an async operation chosen by id, 0 startEmailVerification
 * through 8 deleteAccount (AccountApiSetup's order). Each operation runs on a main-dispatcher scope
 * and replies once through reply: [value], or [code, message, details].
 */
public final class AccountApiHandler implements MessageRouter {
   /**
    * This id never changes after construction, so one handler always runs the same operation for
    * every message it receives.
    */
   public final int id;
   public final AccountApiProvider api;

   public AccountApiHandler(AccountApiProvider api, int id) {
      this.id = id;
      this.api = api;
   }

   @Override
   public void onMessage(Object it, EntityWriter reply) {
      // Any id outside 0 to 7, negatives included, falls through to default and runs
      // deleteAccount.
      switch (this.id) {
         case 0: {
            // startEmailVerification(email, locale): ApiRequestContinuation state 2 in an EmailVerificationBlock.
            List args = (List) it;
            String email = (String) args.get(0);
            String locale = (String) args.get(1);
            // The trailing 0 here and the 1 in case 4 are the only selectors this handler passes
            // to LoadTitledPageContinuation.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadTitledPageContinuation(this.api, email, locale, reply, 0), 3);
            return;
         }
         case 1: {
            // confirmEmailVerification(email, challengeId, code): the refusals VerificationErrors
            // names (invalid_code, code_expired, ...) are the ones this call gets.
            List args = (List) it;
            String email = (String) args.get(0);
            String challengeId = (String) args.get(1);
            String code = (String) args.get(2);
            // A provider that is not a CallGuardRepository fails this cast before anything is
            // launched. That one repository is then shared by the action and by the block around
            // it.
            CallGuardRepository repository = (CallGuardRepository) this.api;
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new AccountCallTask(this.api, reply, new EmailVerificationBlock(new EmailVerificationAction(repository, email, challengeId, code, null), repository, null)), 3);
            return;
         }
         case 2:
            // getAccountStatus(): SettingsContinuation label 1.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadAllContinuation(this.api, reply, 0), 3);
            return;
         case 3: {
            // createPortableAccount(deviceName): AccountAction 0.
            String deviceName = (String) ((List) it).get(0);
            // AccountAction takes its mode last: 0 here and 4 for revokeDevice, with the single
            // string argument first.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new AccountCallTask(this.api, reply, new AccountAction((CallGuardRepository) this.api, deviceName, null, 0)), 3);
            return;
         }
         case 4: {
            // recoverPortableAccount(recoveryCode, deviceName): ApiRequestContinuation state 0.
            List args = (List) it;
            String recoveryCode = (String) args.get(0);
            String deviceName = (String) args.get(1);
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadTitledPageContinuation(this.api, recoveryCode, deviceName, reply, 1), 3);
            return;
         }
         case 5:
            // getDevices(): SettingsContinuation label 3.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadAllContinuation(this.api, reply, 1), 3);
            return;
         case 6: {
            // revokeDevice(deviceId): AccountAction 4.
            String deviceId = (String) ((List) it).get(0);
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new AccountCallTask(this.api, reply, new AccountAction((CallGuardRepository) this.api, deviceId, null, 4)), 3);
            return;
         }
         case 7:
            // logout(): SettingsContinuation label 9.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadAllContinuation(this.api, reply, 2), 3);
            return;
         default:
            // deleteAccount(): SettingsContinuation label 0.
            ScopeHelpers.launch(ScopeHelpers.scopeOf(MainDispatcherHolder.dispatcher), null, null, new LoadAllContinuation(this.api, reply, 3), 3);
      }
   }
}
