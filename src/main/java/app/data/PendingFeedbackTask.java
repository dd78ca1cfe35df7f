/*
 * Wraps one database step that receives a connection through h. The constructor chosen sets the
 * step. Kind 0 runs a guarded UPDATE that marks a feedback row with a new status and error and
 * counts the attempt. Kind 1 runs two reputation works for a country on the DAO's database. The
 * second of these runs only when the record list is non-empty. Any exception leaves h unchanged,
 * checked ones included.
 */
package app.data;

import java.util.List;

import app.reputation.store.ReputationDbWork;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import network.constraints.ActionRunner;

public final class PendingFeedbackTask implements c3.l_2 {
   // 0: update a pending feedback row, 1: replace the records of a country
   public final int kind;
   /**
    * Status for kind 0, country id for kind 1.
    */
   public final String key;
   /**
    * Last error for kind 0, the ReputationDao for kind 1.
    */
   public final Object first;
   /**
    * Feedback id for kind 0, the record list for kind 1.
    */
   public final Object second;

   public PendingFeedbackTask(String status, String lastError, String feedbackId) {
      this.kind = 0;
      this.key = status;
      this.first = lastError;
      this.second = feedbackId;
   }

   public PendingFeedbackTask(ReputationDao dao, String countryId, List records) {
      this.kind = 1;
      this.first = dao;
      this.key = countryId;
      this.second = records;
   }

   @Override
   public final Object h(Object connection) {
      try {
         switch (this.kind) {
            case 0: {
               String status = this.key;
               String lastError = (String) this.first;
               String feedbackId = (String) this.second;
               // The status='PENDING' guard means a row already moved to another status is left
               // alone, and its attempts count does not grow again.
               androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).t("UPDATE pending_feedback SET status=?,attempts=attempts+1,lastError=? WHERE id=? AND status='PENDING'");
               try {
                  // Bind indices are 1-based and follow the order of the placeholders: status,
                  // then lastError, then id.
                  statement.g(status, 1);
                  if (lastError == null) {
                     // A null value is bound with a, which takes only the index, instead of
                     // passing null to g.
                     statement.a(2);
                  } else {
                     statement.g(lastError, 2);
                  }
                  if (feedbackId == null) {
                     statement.a(3);
                  } else {
                     statement.g(feedbackId, 3);
                  }
                  statement.q();
               } finally {
                  // The finally block closes the statement whether or not execution throws.
                  statement.close();
               }
               return null;
            }
            default: {
               ReputationDao dao = (ReputationDao) this.first;
               List records = (List) this.second;
               String countryId = this.key;
               CallGuardDatabase_Impl db = (CallGuardDatabase_Impl) dao.db;
               a.a_2.P(db, false, true, new ReputationDbWork(countryId, 26));
               // With an empty list only the first work runs, so the country ends up with no new
               // records inserted.
               if (!records.isEmpty()) {
                  a.a_2.P(db, false, true, new ActionRunner(19, dao, records));
               }
               return kotlin.Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
