/*
 * Keeps call history within a retention window and takes a file lock, depending on how the store
 * is built. The Room-database constructor pairs the database with an in-memory adapter. The
 * preferences constructor lets cleanupPlan and pruneHistory record each cleanup. The path
 * constructor stores a ".lck" path for lockFile. cleanupPlan derives a cutoff and hands it to
 * pruneHistory, which runs the deletion inside a write transaction and then saves its time and
 * deleted count.
 */
package app.data;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.concurrent.TimeUnit;

import app.reputation.store.EntityInsertAdapter;
import kotlin.jvm.internal.Ref;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import work.query.EntityWriteTask;
import work.query.WorkQueryTask;
import work.query.WriteAction;

public final class HistoryStore {
   // The database, or the lock file path when built from a path
   public final Object database;
   // Cache, preferences or the lock file channel, depending on the constructor
   public Object storage;

   // The database again, under the name its callers read.
   public Object db;
   /**
    * Both fields refer to the same database, so code that reads either name sees one instance.
    */
   public HistoryStore(CallGuardDatabase_Impl database) {
      this.database = database;
      this.storage = new EntityInsertAdapter(10);
      this.db = database;
   }

   /**
    * A null retentionDays deletes nothing: before and after both take the catalog count and the
    * cutoff is null. Otherwise the cutoff is the earlier of "now minus the retention days" and
    * "now minus ten minutes". With 30 days, now − 2,592,000,000 ms wins. With 0 days, now −
    * 600,000 wins, so the last ten minutes are always kept.
    */
   public HistoryCleanupResult cleanupPlan(Retention policy, long now) {
      Integer retentionDays = policy.retentionDays;
      if (retentionDays != null) {
         int days = retentionDays;
         long cutoff = Math.min(now - TimeUnit.DAYS.toMillis(days), now - 600000L);
         return this.pruneHistory(now, cutoff, new EntityCountTask(this, cutoff));
      }

      CallGuardDatabase db;
      return new HistoryCleanupResult(0, (db = (CallGuardDatabase) this.database).catalogDao().count(), db.catalogDao().count(), null, now);
   }

   /**
    * Only the path constructor gives this a String in database. A non-null storage means the lock
    * is already held, so repeated calls do nothing.
    */
   public void lockFile() throws IOException {
      String path = (String) this.database;
      if (this.storage == null) {
         try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
               parentFile.mkdirs();
            }

            FileChannel channel = new FileOutputStream(file).getChannel();
            this.storage = channel;
            if (channel != null) {
               // FileChannel.lock blocks until an exclusive lock on the whole file is granted.
               channel.lock();
            }
         } catch (Throwable e) {
            // Closes any half-opened channel and clears storage so that a later call can try
            // again, then wraps the cause.
            AbstractInterruptibleChannel openChannel = (FileChannel) this.storage;
            if (openChannel != null) {
               openChannel.close();
            }
            this.storage = null;
            throw new IllegalStateException("Unable to lock file: '" + path + "'.", e);
         }
      }
   }

   public int countHistory() {
      return (Integer) a.a_2.P((CallGuardDatabase_Impl) this.database, true, false, new WorkQueryTask(29));
   }

   /**
    * EntityWriteTask fills the three counters inside db.r. The preferences are written only after
    * that call returns, so a failed transaction records nothing. storage must hold
    * SharedPreferences here, as the preferences constructor sets it.
    */
   public HistoryCleanupResult pruneHistory(long now, Long cutoff, c3.a_2 deleteOlder) {
      Ref.IntRef deleted = new Ref.IntRef();
      Ref.IntRef before = new Ref.IntRef();
      Ref.IntRef after = new Ref.IntRef();
      androidx.room.RoomDatabase db = (CallGuardDatabase) this.database;
      EntityWriteTask task = new EntityWriteTask(before, this, deleted, deleteOlder, after);
      db.r(new WriteAction(4, task));
      ((SharedPreferences) this.storage).edit().putLong("last_history_cleanup_at", now)
              .putInt("last_history_cleanup_deleted_count", deleted.element).apply();
      return new HistoryCleanupResult(deleted.element, before.element, after.element, cutoff, now);
   }

   public void markFeedbackFailed(String feedbackId, String status, String lastError) {
      a.a_2.P((CallGuardDatabase_Impl) this.database, false, true, new PendingFeedbackTask(status, lastError, feedbackId));
   }

   /**
    * The WriteAction argument is not stored.
    */
   public HistoryStore(CallGuardDatabase database, SharedPreferences preferences, WriteAction action) {
      this.database = database;
      this.storage = preferences;
   }

   public HistoryStore(String path) {
      this.database = path.concat(".lck");
   }
}
