/*
 * Maps an integer operation code to one parameterized SQL statement, runs it on the connection
 * passed to execute, and returns decoded rows, a flag, a count, Unit.INSTANCE or null. One
 * instance holds both the code and the single string parameter, so a caller builds one object per
 * call and hands it over wherever a DatabaseTask is expected. Codes 0 through 20 work inline in
 * the switch on the dependency, Preference, SystemIdInfo, WorkProgress, workspec, workname,
 * worktag, country_catalog and screening_events tables. Codes 21 through 28 go to private helpers
 * for screening_events, pending_feedback, reputation, reputation_previous and the pack catalog and
 * state tables, and every other code reaches the default branch, which deletes a pack-state row.
 * Each path prepares a statement, binds parameter 1, steps, maps columns into an entity or list,
 * and closes the statement in a finally block, while execute passes any throwable on unchanged
 * through sneakyThrow.
 */
package app.reputation.store;

import app.data.CountryConfigEntity;
import app.data.PendingFeedback;
import app.data.ReputationEntity;
import app.data.ReputationPackDescriptorEntity;
import app.data.ReputationPackState;
import app.data.ScreeningEvent;

import work.query.BackoffPolicy;
import work.query.NetworkType;
import work.query.e_2;
import work.query.OutOfQuotaPolicy;
import work.query.k_2;

import convert.DataConverters;

import db.Database;
import db.SqlStatement;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.reputation.store.p_2;

import network.NetworkRequest;

import kotlin.Unit;

import task.DatabaseTask;

import util.DbUtil;

import work.query.WorkState;

/**
 * Runs one of a fixed set of database operations, chosen by {@code operation},
 * with {@code argument} bound as the query parameter.
 */
public final class ReputationDbWork implements DatabaseTask {
   /**
    * Picks the branch taken in execute. Values 0 to 28 each have their own case, and any other
    * value, negative numbers included, falls to the default branch, which deletes the CANDIDATE
    * pack-state row for the country held in argument.
    */
   public final int operation;
   /**
    * Bound as parameter 1 of every statement. The reputation, feedback, pack and country paths
    * bind SQL NULL when it is null, and in SQL a comparison such as countryId=NULL or id=NULL is
    * never true, so with a null argument those reads return an empty list, zero or null, and those
    * deletes remove nothing.
    */
   public final String argument;

   /**
    * The argument comes first and the operation code second, the reverse of the field order. Both
    * are stored exactly as given, with no check of range or null.
    */
   public ReputationDbWork(String argument, int operation) {
      this.operation = operation;
      this.argument = argument;
   }

   /**
    * Backs code 21. It clears reportedCategory on every screening_events row whose number equals
    * argument, not only the newest one, and returns null, which execute passes straight to the
    * caller.
    */
   private final Object clearReportedCategory(Object connection) throws Exception {
      String argument = this.argument;
      SqlStatement statement = ((Database) connection).createQuery("UPDATE screening_events SET reportedCategory=NULL WHERE number=?");
      try {
         // This SqlStatement takes the value first and the 1-based parameter index second, and the
         // same order is used everywhere in this class. bindNull takes only the index.
         statement.bindString(argument, 1);
         // One step runs the UPDATE. No row is read back and no change count is taken, unlike
         // codes 10, 11 and 14, which report how many rows changed.
         statement.step();
      } finally {
         // Closing in finally releases the statement even when binding or stepping throws, and the
         // exception still propagates to execute.
         statement.close();
      }
      return null;
   }

   /**
    * Backs code 22. It returns the pending_feedback row whose id equals argument and whose status
    * is exactly the text PENDING, or null. A row with the same id but any other status counts as
    * absent.
    */
   private final Object findPendingFeedback(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("SELECT * FROM pending_feedback WHERE id=? AND status='PENDING'");
      String argument = this.argument;
      Object result;
      try {
         // With a null argument the query becomes id=NULL, which matches no row, so the method
         // returns null without reading any column.
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         // Column positions are resolved by name once, before the first step, so the mapping below
         // does not depend on the column order that SELECT * produces. A renamed column must be
         // changed both here and in the table.
         int idIndex = DbUtil.getColumnIndexOrThrow(statement, "id");
         int numberIndex = DbUtil.getColumnIndexOrThrow(statement, "number");
         int categoryIndex = DbUtil.getColumnIndexOrThrow(statement, "category");
         int positiveIndex = DbUtil.getColumnIndexOrThrow(statement, "positive");
         int statusIndex = DbUtil.getColumnIndexOrThrow(statement, "status");
         int createdAtIndex = DbUtil.getColumnIndexOrThrow(statement, "createdAt");
         int attemptsIndex = DbUtil.getColumnIndexOrThrow(statement, "attempts");
         int lastErrorIndex = DbUtil.getColumnIndexOrThrow(statement, "lastError");
         int countryIdIndex = DbUtil.getColumnIndexOrThrow(statement, "countryId");
         int operationIndex = DbUtil.getColumnIndexOrThrow(statement, "operation");
         result = null;
         // Only the first row is mapped. If several rows matched, the others are never stepped and
         // are simply dropped when the statement closes.
         if (statement.step()) {
            // Each text column is checked with isNull first, so SQL NULL becomes Java null rather
            // than whatever getString would give for it.
            String id = statement.isNull(idIndex) ? null : statement.getString(idIndex);
            String number = statement.isNull(numberIndex) ? null : statement.getString(numberIndex);
            String category = statement.isNull(categoryIndex) ? null : statement.getString(categoryIndex);
            // The flag is stored as an integer and any nonzero value reads as true. For example, 1
            // gives true and 0 gives false.
            boolean positive = (int) statement.getLong(positiveIndex) != 0;
            String status = statement.isNull(statusIndex) ? null : statement.getString(statusIndex);
            long createdAt = statement.getLong(createdAtIndex);
            // createdAt keeps its full long value, while attempts is narrowed to int before it
            // goes into the entity.
            int attempts = (int) statement.getLong(attemptsIndex);
            String lastError = statement.isNull(lastErrorIndex) ? null : statement.getString(lastErrorIndex);
            String countryId = statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex);
            String operation = statement.isNull(operationIndex) ? null : statement.getString(operationIndex);
            // The constructor arguments follow the same order as the column lookups above. Adding
            // or moving a column means changing the lookup, the read and this call together.
            result = new PendingFeedback(id, number, category, positive, status, createdAt, attempts, lastError, countryId, operation);
         }
      } finally {
         statement.close();
      }
      return result;
   }

   /**
    * Backs code 23. It deletes every reputation_previous row for the country in argument and
    * returns null.
    */
   private final Object deletePreviousReputation(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("DELETE FROM reputation_previous WHERE countryId=?");
      String argument = this.argument;
      try {
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         // The single step runs the DELETE. When no row matches, it finishes normally and the
         // result is still null.
         statement.step();
      } finally {
         statement.close();
      }
      return null;
   }

   /**
    * Backs code 24. It returns the number of reputation rows for the country in argument as an
    * Integer. For example, 1250 matching rows give Integer 1250.
    */
   private final Object countReputation(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("SELECT COUNT(*) FROM reputation WHERE countryId=?");
      String argument = this.argument;
      try {
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         // COUNT(*) always yields exactly one row, even when nothing matches, so step() is true
         // and the value is 0 in that case. The trailing 0 is used only if step() finds no row at
         // all, and the finally block still closes the statement before the value leaves the
         // method.
         return statement.step() ? (int) statement.getLong(0) : 0;
      } finally {
         statement.close();
      }
   }

   /**
    * Backs code 25. It returns every reputation row for the country in argument, sorted by number
    * ascending. The result is never null: when nothing matches, or argument is null, it is an
    * empty list.
    */
   private final Object listReputation(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("SELECT * FROM reputation WHERE countryId=? ORDER BY number");
      String argument = this.argument;
      ArrayList list;
      try {
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         // All 16 column positions are resolved before the loop, so each row costs only the reads
         // below.
         int numberIndex = DbUtil.getColumnIndexOrThrow(statement, "number");
         int countryIdIndex = DbUtil.getColumnIndexOrThrow(statement, "countryId");
         int riskIndex = DbUtil.getColumnIndexOrThrow(statement, "risk");
         int confidenceIndex = DbUtil.getColumnIndexOrThrow(statement, "confidence");
         int categoryIndex = DbUtil.getColumnIndexOrThrow(statement, "category");
         int confirmedFraudIndex = DbUtil.getColumnIndexOrThrow(statement, "confirmedFraud");
         int updatedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "updatedAt");
         int reportCountIndex = DbUtil.getColumnIndexOrThrow(statement, "reportCount");
         int legitimateCountIndex = DbUtil.getColumnIndexOrThrow(statement, "legitimateCount");
         int reputationVersionIndex = DbUtil.getColumnIndexOrThrow(statement, "reputationVersion");
         int sourceTypeIndex = DbUtil.getColumnIndexOrThrow(statement, "sourceType");
         int sourceIdIndex = DbUtil.getColumnIndexOrThrow(statement, "sourceId");
         int observedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "observedAt");
         int verifiedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "verifiedAt");
         int expiresAtIndex = DbUtil.getColumnIndexOrThrow(statement, "expiresAt");
         int packSequenceIndex = DbUtil.getColumnIndexOrThrow(statement, "packSequence");
         list = new ArrayList<>();
         // Each step() that returns true moves to the next row. The loop ends at the first false,
         // so the list size equals the number of matching rows, and the ORDER BY fixes the list
         // order.
         while (statement.step()) {
            String number = statement.isNull(numberIndex) ? null : statement.getString(numberIndex);
            String countryId = statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex);
            int risk = (int) statement.getLong(riskIndex);
            int confidence = (int) statement.getLong(confidenceIndex);
            String category = statement.isNull(categoryIndex) ? null : statement.getString(categoryIndex);
            // Stored as an integer and read as true for any nonzero value. Risk, confidence and
            // the two counts are narrowed to int, while every timestamp and packSequence stays a
            // long.
            boolean confirmedFraud = (int) statement.getLong(confirmedFraudIndex) != 0;
            long updatedAt = statement.getLong(updatedAtIndex);
            int reportCount = (int) statement.getLong(reportCountIndex);
            int legitimateCount = (int) statement.getLong(legitimateCountIndex);
            String reputationVersion = statement.isNull(reputationVersionIndex) ? null : statement.getString(reputationVersionIndex);
            String sourceType = statement.isNull(sourceTypeIndex) ? null : statement.getString(sourceTypeIndex);
            String sourceId = statement.isNull(sourceIdIndex) ? null : statement.getString(sourceIdIndex);
            long observedAt = statement.getLong(observedAtIndex);
            long verifiedAt = statement.getLong(verifiedAtIndex);
            long expiresAt = statement.getLong(expiresAtIndex);
            long packSequence = statement.getLong(packSequenceIndex);
            // The arguments go into ReputationEntity in the same order as the 16 lookups above.
            // Reordering either list without the other would put values into the wrong fields.
            list.add(new ReputationEntity(number, countryId, risk, confidence, category, confirmedFraud, updatedAt, reportCount,
                  legitimateCount, reputationVersion, sourceType, sourceId, observedAt, verifiedAt, expiresAt, packSequence));
         }
      } finally {
         statement.close();
      }
      return list;
   }

   /**
    * Backs code 26. It deletes every reputation row for the country in argument and returns null,
    * and a null argument deletes nothing.
    */
   private final Object deleteReputation(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("DELETE FROM reputation WHERE countryId=?");
      String argument = this.argument;
      try {
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         // Runs the DELETE once. How many rows it removed is not reported to the caller.
         statement.step();
      } finally {
         statement.close();
      }
      return null;
   }

   /**
    * Backs code 27. It returns one pack catalog entry with enabled=1 for the country in argument,
    * or null when none exists. The query has no ORDER BY, so when a country has several enabled
    * entries, the database decides which one LIMIT 1 keeps.
    */
   private final Object findEnabledPack(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("SELECT * FROM reputation_pack_catalog WHERE countryId=? AND enabled=1 LIMIT 1");
      String argument = this.argument;
      Object result;
      try {
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         int idIndex = DbUtil.getColumnIndexOrThrow(statement, "id");
         int countryIdIndex = DbUtil.getColumnIndexOrThrow(statement, "countryId");
         int versionIndex = DbUtil.getColumnIndexOrThrow(statement, "version");
         int sequenceIndex = DbUtil.getColumnIndexOrThrow(statement, "sequence");
         int schemaVersionIndex = DbUtil.getColumnIndexOrThrow(statement, "schemaVersion");
         int enabledIndex = DbUtil.getColumnIndexOrThrow(statement, "enabled");
         int recordCountIndex = DbUtil.getColumnIndexOrThrow(statement, "recordCount");
         int checksumIndex = DbUtil.getColumnIndexOrThrow(statement, "checksum");
         int generatedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "generatedAt");
         int expiresAtIndex = DbUtil.getColumnIndexOrThrow(statement, "expiresAt");
         int keyIdIndex = DbUtil.getColumnIndexOrThrow(statement, "keyId");
         // Stays null when no row comes back, and that null is returned as is.
         result = null;
         if (statement.step()) {
            String id = statement.isNull(idIndex) ? null : statement.getString(idIndex);
            String countryId = statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex);
            String version = statement.isNull(versionIndex) ? null : statement.getString(versionIndex);
            // sequence stays a long, while schemaVersion and recordCount are narrowed to int.
            long sequence = statement.getLong(sequenceIndex);
            int schemaVersion = (int) statement.getLong(schemaVersionIndex);
            // Only rows that matched enabled=1 reach this read, so the stored value is 1 and the
            // flag comes out true.
            boolean enabled = (int) statement.getLong(enabledIndex) != 0;
            int recordCount = (int) statement.getLong(recordCountIndex);
            String checksum = statement.isNull(checksumIndex) ? null : statement.getString(checksumIndex);
            long generatedAt = statement.getLong(generatedAtIndex);
            long expiresAt = statement.getLong(expiresAtIndex);
            String keyId = statement.isNull(keyIdIndex) ? null : statement.getString(keyIdIndex);
            // The eleven values are passed in lookup order, and checksum and keyId are carried
            // over as read, without any check here.
            result = new ReputationPackDescriptorEntity(id, countryId, version, sequence, schemaVersion, enabled, recordCount,
                  checksum, generatedAt, expiresAt, keyId);
         }
      } finally {
         statement.close();
      }
      return result;
   }

   /**
    * Backs code 28. It reads the pack-state row for the country in argument whose slot is CURRENT,
    * or returns null.
    */
   private final Object findCurrentPackState(Object connection) throws Exception {
      SqlStatement statement = ((Database) connection).createQuery("SELECT * FROM reputation_pack_state WHERE countryId=? AND slot=? LIMIT 1");
      String argument = this.argument;
      Object result;
      try {
         if (argument == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(argument, 1);
         }
         // The second parameter is fixed to the text CURRENT. The default branch of execute binds
         // CANDIDATE to the same column, so reading the current state and deleting the candidate
         // touch different rows of one table.
         statement.bindString("CURRENT", 2);
         int countryIdIndex = DbUtil.getColumnIndexOrThrow(statement, "countryId");
         int slotIndex = DbUtil.getColumnIndexOrThrow(statement, "slot");
         int packIdIndex = DbUtil.getColumnIndexOrThrow(statement, "packId");
         int versionIndex = DbUtil.getColumnIndexOrThrow(statement, "version");
         int sequenceIndex = DbUtil.getColumnIndexOrThrow(statement, "sequence");
         int payloadSha256Index = DbUtil.getColumnIndexOrThrow(statement, "payloadSha256");
         int datasetSha256Index = DbUtil.getColumnIndexOrThrow(statement, "datasetSha256");
         int keyIdIndex = DbUtil.getColumnIndexOrThrow(statement, "keyId");
         int signatureStatusIndex = DbUtil.getColumnIndexOrThrow(statement, "signatureStatus");
         int statusIndex = DbUtil.getColumnIndexOrThrow(statement, "status");
         int recordCountIndex = DbUtil.getColumnIndexOrThrow(statement, "recordCount");
         int createdAtIndex = DbUtil.getColumnIndexOrThrow(statement, "createdAt");
         int validFromIndex = DbUtil.getColumnIndexOrThrow(statement, "validFrom");
         int expiresAtIndex = DbUtil.getColumnIndexOrThrow(statement, "expiresAt");
         int verifiedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "verifiedAt");
         int lastErrorIndex = DbUtil.getColumnIndexOrThrow(statement, "lastError");
         // Stays null when no CURRENT row exists for the country, and that includes every call
         // with a null argument.
         result = null;
         if (statement.step()) {
            String countryId = statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex);
            String slot = statement.isNull(slotIndex) ? null : statement.getString(slotIndex);
            String packId = statement.isNull(packIdIndex) ? null : statement.getString(packIdIndex);
            String version = statement.isNull(versionIndex) ? null : statement.getString(versionIndex);
            long sequence = statement.getLong(sequenceIndex);
            // Both hashes, keyId and signatureStatus are read as plain text and passed on
            // unchanged. Nothing in this method compares or checks them.
            String payloadSha256 = statement.isNull(payloadSha256Index) ? null : statement.getString(payloadSha256Index);
            String datasetSha256 = statement.isNull(datasetSha256Index) ? null : statement.getString(datasetSha256Index);
            String keyId = statement.isNull(keyIdIndex) ? null : statement.getString(keyIdIndex);
            String signatureStatus = statement.isNull(signatureStatusIndex) ? null : statement.getString(signatureStatusIndex);
            String status = statement.isNull(statusIndex) ? null : statement.getString(statusIndex);
            int recordCount = (int) statement.getLong(recordCountIndex);
            long createdAt = statement.getLong(createdAtIndex);
            long validFrom = statement.getLong(validFromIndex);
            long expiresAt = statement.getLong(expiresAtIndex);
            long verifiedAt = statement.getLong(verifiedAtIndex);
            String lastError = statement.isNull(lastErrorIndex) ? null : statement.getString(lastErrorIndex);
            // The sixteen values go into ReputationPackState in the order their columns were
            // looked up, so a new column must be added at the matching position in both places.
            result = new ReputationPackState(countryId, slot, packId, version, sequence, payloadSha256, datasetSha256, keyId,
                  signatureStatus, status, recordCount, createdAt, validFrom, expiresAt, verifiedAt, lastError);
         }
      } finally {
         statement.close();
      }
      return result;
   }

   /**
    * The runtime type of the result depends on operation. It is Boolean for 0 and 2; a list of
    * String for 1, 5, 9 and 17; Long or null for 3; p_2 or null for 7; WorkState or null for 8;
    * and Integer for 10, 11, 14 and 24. It is a list of k_2 for 13, a list of ApiCallBlock for 16,
    * CountryConfigEntity or null for 19, and a list of ScreeningEvent for 20. Cases 22, 27
    * and 28 return their entity or null, and case 25 returns a list of ReputationEntity.
    */
   @Override
   public final Object execute(Object connection) {
      // The whole switch sits inside this try, so any throwable from casting, binding, stepping or
      // mapping, checked exceptions included, leaves through the catch and sneakyThrow.
      try {
         int operation = this.operation;
         // Writes 4, 6, 12, 15 and 18 return this shared Unit.INSTANCE value. The reputation and pack
         // writes (21, 23, 26 and the default) return null instead, so the two groups of writes
         // differ in what a caller receives.
         Unit unit = Unit.INSTANCE;
         // The field is copied once into a local, and every inline case binds this local. The
         // helpers read the field again themselves.
         String argument = this.argument;
         switch (operation) {
            // Code 0 returns true when at least one dependency row names argument as its
            // prerequisite_id. COUNT(*)>0 evaluates to 1 or 0: three matching rows give 1 and
            // true, and none gives 0 and false.
            case 0: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
               boolean result;
               try {
                  statement.bindString(argument, 1);
                  // If step() finds no row, the && stops before reading the column and the result
                  // falls to false.
                  if (statement.step() && (int) statement.getLong(0) != 0) {
                     result = true;
                  } else {
                     result = false;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Code 1 returns the work_spec_id of each dependency row whose prerequisite is
            // argument. The query has no DISTINCT and no ORDER BY, so duplicates are kept and the
            // order is up to the database.
            case 1: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  list = new ArrayList<>();
                  while (statement.step()) {
                     list.add(statement.getString(0));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Code 2 returns true when none of the prerequisites of argument has a workspec state
            // other than 2. Prerequisites with states 2 and 2 give a count of 0, so the expression
            // yields 1 and true. States 2 and 1 give a count of 1, so it yields 0 and false. A
            // spec with no dependency rows also gets true.
            case 2: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
               boolean result;
               try {
                  statement.bindString(argument, 1);
                  if (statement.step() && (int) statement.getLong(0) != 0) {
                     result = true;
                  } else {
                     result = false;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Code 3 returns the long_value stored under the key in argument as a Long. It returns
            // null both when the key is absent and when the column holds SQL NULL.
            case 3: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT long_value FROM Preference where `key`=?");
               try {
                  statement.bindString(argument, 1);
                  // isNull is checked before getLong, so a NULL column becomes null rather than a
                  // number, and the && skips both checks when no row exists.
                  return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
               } finally {
                  statement.close();
               }
            }
            // Code 4 deletes the SystemIdInfo rows for the work spec id in argument and returns
            // the shared Unit value.
            case 4: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("DELETE FROM SystemIdInfo where work_spec_id=?");
               try {
                  statement.bindString(argument, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return unit;
            }
            // Code 5 returns every name row in workname for the work spec id in argument. The list
            // is empty when there is none.
            case 5: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT name FROM workname WHERE work_spec_id=?");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  list = new ArrayList<>();
                  while (statement.step()) {
                     list.add(statement.getString(0));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Code 6 deletes the WorkProgress rows for the work spec id in argument and returns
            // the shared Unit value.
            case 6: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("DELETE from WorkProgress where work_spec_id=?");
               try {
                  statement.bindString(argument, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return unit;
            }
            // Code 7 maps the whole workspec row whose id is argument into a p_2 value, or returns
            // null when no row has that id.
            case 7: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT * FROM workspec WHERE id=?");
               p_2 workSpec;
               try {
                  statement.bindString(argument, 1);
                  // All 33 column positions are resolved by name before the single step, the same
                  // way as in the helpers above.
                  int idIndex = DbUtil.getColumnIndexOrThrow(statement, "id");
                  int stateIndex = DbUtil.getColumnIndexOrThrow(statement, "state");
                  int workerClassNameIndex = DbUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                  int inputMergerClassNameIndex = DbUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                  int inputIndex = DbUtil.getColumnIndexOrThrow(statement, "input");
                  int outputIndex = DbUtil.getColumnIndexOrThrow(statement, "output");
                  int initialDelayIndex = DbUtil.getColumnIndexOrThrow(statement, "initial_delay");
                  int intervalDurationIndex = DbUtil.getColumnIndexOrThrow(statement, "interval_duration");
                  int flexDurationIndex = DbUtil.getColumnIndexOrThrow(statement, "flex_duration");
                  int runAttemptCountIndex = DbUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                  int backoffPolicyIndex = DbUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                  int backoffDelayDurationIndex = DbUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                  int lastEnqueueTimeIndex = DbUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                  int minimumRetentionDurationIndex = DbUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                  int scheduleRequestedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                  int runInForegroundIndex = DbUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                  int outOfQuotaPolicyIndex = DbUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                  int periodCountIndex = DbUtil.getColumnIndexOrThrow(statement, "period_count");
                  int generationIndex = DbUtil.getColumnIndexOrThrow(statement, "generation");
                  int nextScheduleTimeOverrideIndex = DbUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                  int nextScheduleTimeOverrideGenerationIndex = DbUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                  int stopReasonIndex = DbUtil.getColumnIndexOrThrow(statement, "stop_reason");
                  int traceTagIndex = DbUtil.getColumnIndexOrThrow(statement, "trace_tag");
                  int backoffOnSystemInterruptionsIndex = DbUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                  int requiredNetworkTypeIndex = DbUtil.getColumnIndexOrThrow(statement, "required_network_type");
                  int requiredNetworkRequestIndex = DbUtil.getColumnIndexOrThrow(statement, "required_network_request");
                  int requiresChargingIndex = DbUtil.getColumnIndexOrThrow(statement, "requires_charging");
                  int requiresDeviceIdleIndex = DbUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                  int requiresBatteryNotLowIndex = DbUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                  int requiresStorageNotLowIndex = DbUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                  int triggerContentUpdateDelayIndex = DbUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                  int triggerMaxContentDelayIndex = DbUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                  int contentUriTriggersIndex = DbUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                  if (statement.step()) {
                     String id = statement.getString(idIndex);
                     // Integer codes are turned into types through DbUtil: toWorkState here, and
                     // below toBackoffPolicy, toOutOfQuotaPolicy and toNetworkType. Blob columns
                     // go through DataConverters.toData, DbUtil.toNetworkRequest and
                     // DbUtil.toContentUriTriggers.
                     WorkState state = DbUtil.toWorkState((int) statement.getLong(stateIndex));
                     String workerClassName = statement.getString(workerClassNameIndex);
                     String inputMergerClassName = statement.getString(inputMergerClassNameIndex);
                     byte[] inputBlob = statement.getBlob(inputIndex);
                     k_2 empty = k_2.b;
                     // The input and output blobs are each converted by DataConverters.toData into
                     // k_2 values before they are passed on.
                     k_2 input = DataConverters.toData(inputBlob);
                     k_2 output = DataConverters.toData(statement.getBlob(outputIndex));
                     long initialDelay = statement.getLong(initialDelayIndex);
                     long intervalDuration = statement.getLong(intervalDurationIndex);
                     long flexDuration = statement.getLong(flexDurationIndex);
                     int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                     BackoffPolicy backoffPolicy = DbUtil.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                     long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                     long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                     long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                     long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                     boolean runInForeground = (int) statement.getLong(runInForegroundIndex) != 0;
                     OutOfQuotaPolicy outOfQuotaPolicy = DbUtil.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                     int periodCount = (int) statement.getLong(periodCountIndex);
                     int generation = (int) statement.getLong(generationIndex);
                     long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                     int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                     int stopReason = (int) statement.getLong(stopReasonIndex);
                     String traceTag = statement.isNull(traceTagIndex) ? null : statement.getString(traceTagIndex);
                     Number backoffOnSystemInterruptionsValue;
                     // This column keeps three states. SQL NULL stays null, and any number becomes
                     // a Boolean below.
                     if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                        backoffOnSystemInterruptionsValue = null;
                     } else {
                        backoffOnSystemInterruptionsValue = (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                     }
                     // A stored 3 gives Boolean.TRUE, a stored 0 gives Boolean.FALSE, and a NULL
                     // column gives a null Boolean, so a missing setting is not confused with
                     // false.
                     Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != null
                           ? Boolean.valueOf(backoffOnSystemInterruptionsValue.intValue() != 0) : null;
                     NetworkType requiredNetworkType = DbUtil.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                     NetworkRequest requiredNetworkRequest = DbUtil.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                     boolean requiresCharging = (int) statement.getLong(requiresChargingIndex) != 0;
                     boolean requiresDeviceIdle = (int) statement.getLong(requiresDeviceIdleIndex) != 0;
                     boolean requiresBatteryNotLow = (int) statement.getLong(requiresBatteryNotLowIndex) != 0;
                     boolean requiresStorageNotLow = (int) statement.getLong(requiresStorageNotLowIndex) != 0;
                     long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                     long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                     LinkedHashSet contentUriTriggers = DbUtil.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex));
                     // The nine requirement and trigger values are first collected into one e_2
                     // object. That object goes into the p_2 constructor as a single argument,
                     // between flexDuration and runAttemptCount.
                     e_2 constraints = new e_2(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                           requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay,
                           contentUriTriggers);
                     workSpec = new p_2(id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                           intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                           lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy,
                           periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason,
                           traceTag, backoffOnSystemInterruptions);
                  } else {
                     workSpec = null;
                  }
               } finally {
                  statement.close();
               }
               return workSpec;
            }
            // Code 8 reads only the state column. It returns null when no row has the id or the
            // stored state is NULL, and otherwise returns the converted WorkState.
            case 8: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT state FROM workspec WHERE id=?");
               try {
                  statement.bindString(argument, 1);
                  if (statement.step()) {
                     Integer state;
                     if (statement.isNull(0)) {
                        state = null;
                     } else {
                        state = (int) statement.getLong(0);
                     }
                     if (state != null) {
                        return DbUtil.toWorkState(state);
                     }
                  }
                  return null;
               } finally {
                  statement.close();
               }
            }
            // Code 9 returns the ids of workspec rows that carry the name in argument in workname
            // and whose state is none of 2, 3 or 5.
            case 9: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  list = new ArrayList<>();
                  while (statement.step()) {
                     list.add(statement.getString(0));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Code 10 works from the row as it was before the update, so the CASE sees the old
            // state. An old state of 1 gives stop_reason 1, any other old state, for example 0,
            // gives -256, and state becomes 5 in every case.
            case 10: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
               int changedRows;
               try {
                  statement.bindString(argument, 1);
                  statement.step();
                  // The count is taken from the same database after step() and before close, and
                  // it is returned as the Integer result of this code.
                  changedRows = WorkDatabaseUtils.getChangedRowCount(database);
               } finally {
                  statement.close();
               }
               return changedRows;
            }
            // Code 11 sets run_attempt_count back to 0 for the spec in argument and returns the
            // count from WorkDatabaseUtils.getChangedRowCount.
            case 11: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
               int changedRows;
               try {
                  statement.bindString(argument, 1);
                  statement.step();
                  changedRows = WorkDatabaseUtils.getChangedRowCount(database);
               } finally {
                  statement.close();
               }
               return changedRows;
            }
            // Code 12 adds one to period_count, so a stored 4 becomes 5. Unlike codes 11 and 14,
            // it returns the shared Unit value rather than a count.
            case 12: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
               try {
                  statement.bindString(argument, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return unit;
            }
            // Code 13 returns the converted output of every prerequisite of argument. The query
            // has no ORDER BY, so list order is up to the database.
            case 13: {
               Database database = (Database) connection;
               // The newline and spaces inside the query text are ordinary SQL whitespace and do
               // not change the result.
               SqlStatement statement = database.createQuery("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  list = new ArrayList<>();
                  while (statement.step()) {
                     byte[] blob = statement.getBlob(0);
                     k_2 empty = k_2.b;
                     list.add(DataConverters.toData(blob));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Code 14 raises run_attempt_count by one, so 2 becomes 3, and returns the count from
            // WorkDatabaseUtils.getChangedRowCount.
            case 14: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
               int changedRows;
               try {
                  statement.bindString(argument, 1);
                  statement.step();
                  changedRows = WorkDatabaseUtils.getChangedRowCount(database);
               } finally {
                  statement.close();
               }
               return changedRows;
            }
            // Code 15 deletes only the workspec row with the id in argument. This statement
            // touches no other table.
            case 15: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("DELETE FROM workspec WHERE id=?");
               try {
                  statement.bindString(argument, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return unit;
            }
            // Code 16 returns one ApiCallBlock per workspec that carries the name in argument,
            // whatever its state. Code 9, by contrast, filters out states 2, 3 and 5 and returns
            // ids only.
            case 16: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String id = statement.getString(0);
                     WorkState state = DbUtil.toWorkState((int) statement.getLong(1));
                     // The block is built with its no-argument constructor, and then its id and
                     // state fields are assigned directly.
                     ApiCallBlock block = new ApiCallBlock();
                     block.id = id;
                     block.state = state;
                     list.add(block);
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Code 17 collapses duplicate tags through DISTINCT, so stored tags a, a and b come
            // back as a and b.
            case 17: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  list = new ArrayList<>();
                  while (statement.step()) {
                     list.add(statement.getString(0));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Code 18 deletes every worktag row for the spec in argument and returns the shared
            // Unit value.
            case 18: {
               Database database = (Database) connection;
               SqlStatement statement = database.createQuery("DELETE FROM worktag WHERE work_spec_id=?");
               try {
                  statement.bindString(argument, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return unit;
            }
            // Code 19 reads one country_catalog row by id, with LIMIT 1. A null argument is bound
            // as NULL and matches nothing, so the result is null.
            case 19: {
               SqlStatement statement = ((Database) connection).createQuery("SELECT * FROM country_catalog WHERE id=? LIMIT 1");
               CountryConfigEntity country;
               try {
                  if (argument == null) {
                     statement.bindNull(1);
                  } else {
                     statement.bindString(argument, 1);
                  }
                  int idIndex = DbUtil.getColumnIndexOrThrow(statement, "id");
                  int iso2Index = DbUtil.getColumnIndexOrThrow(statement, "iso2");
                  int iso3Index = DbUtil.getColumnIndexOrThrow(statement, "iso3");
                  int displayNameIndex = DbUtil.getColumnIndexOrThrow(statement, "displayName");
                  int callingCodeIndex = DbUtil.getColumnIndexOrThrow(statement, "callingCode");
                  int enabledIndex = DbUtil.getColumnIndexOrThrow(statement, "enabled");
                  int sortOrderIndex = DbUtil.getColumnIndexOrThrow(statement, "sortOrder");
                  int defaultRegionIndex = DbUtil.getColumnIndexOrThrow(statement, "defaultRegion");
                  int reputationPackEnabledIndex = DbUtil.getColumnIndexOrThrow(statement, "reputationPackEnabled");
                  int verifiedEntitiesEnabledIndex = DbUtil.getColumnIndexOrThrow(statement, "verifiedEntitiesEnabled");
                  int communityReportsEnabledIndex = DbUtil.getColumnIndexOrThrow(statement, "communityReportsEnabled");
                  int safeCallbackEnabledIndex = DbUtil.getColumnIndexOrThrow(statement, "safeCallbackEnabled");
                  int riskPolicyIdIndex = DbUtil.getColumnIndexOrThrow(statement, "riskPolicyId");
                  int isTestIndex = DbUtil.getColumnIndexOrThrow(statement, "isTest");
                  int createdAtIndex = DbUtil.getColumnIndexOrThrow(statement, "createdAt");
                  int updatedAtIndex = DbUtil.getColumnIndexOrThrow(statement, "updatedAt");
                  int versionIndex = DbUtil.getColumnIndexOrThrow(statement, "version");
                  if (statement.step()) {
                     String id = statement.isNull(idIndex) ? null : statement.getString(idIndex);
                     String iso2 = statement.isNull(iso2Index) ? null : statement.getString(iso2Index);
                     String iso3 = statement.isNull(iso3Index) ? null : statement.getString(iso3Index);
                     String displayName = statement.isNull(displayNameIndex) ? null : statement.getString(displayNameIndex);
                     String callingCode = statement.isNull(callingCodeIndex) ? null : statement.getString(callingCodeIndex);
                     // Each integer flag is true for any nonzero value. sortOrder is narrowed to
                     // int, and both timestamps stay long.
                     boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                     int sortOrder = (int) statement.getLong(sortOrderIndex);
                     boolean defaultRegion = (int) statement.getLong(defaultRegionIndex) != 0;
                     boolean reputationPackEnabled = (int) statement.getLong(reputationPackEnabledIndex) != 0;
                     boolean verifiedEntitiesEnabled = (int) statement.getLong(verifiedEntitiesEnabledIndex) != 0;
                     boolean communityReportsEnabled = (int) statement.getLong(communityReportsEnabledIndex) != 0;
                     boolean safeCallbackEnabled = (int) statement.getLong(safeCallbackEnabledIndex) != 0;
                     String riskPolicyId = statement.isNull(riskPolicyIdIndex) ? null : statement.getString(riskPolicyIdIndex);
                     boolean isTest = (int) statement.getLong(isTestIndex) != 0;
                     long createdAt = statement.getLong(createdAtIndex);
                     long updatedAt = statement.getLong(updatedAtIndex);
                     String version = statement.isNull(versionIndex) ? null : statement.getString(versionIndex);
                     // The seventeen values are passed in the same order as the lookups above, so
                     // the CountryConfigEntity constructor and this list must change together.
                     country = new CountryConfigEntity(id, iso2, iso3, displayName, callingCode, enabled, sortOrder, defaultRegion,
                           reputationPackEnabled, verifiedEntitiesEnabled, communityReportsEnabled, safeCallbackEnabled,
                           riskPolicyId, isTest, createdAt, updatedAt, version);
                  } else {
                     country = null;
                  }
               } finally {
                  statement.close();
               }
               return country;
            }
            // Code 20 returns every screening_events row for the number in argument, newest first.
            // Timestamps 100, 300 and 200 come back in the order 300, 200, 100.
            case 20: {
               SqlStatement statement = ((Database) connection)
                     .createQuery("SELECT * FROM screening_events WHERE number=? ORDER BY timestamp DESC");
               ArrayList list;
               try {
                  statement.bindString(argument, 1);
                  int idIndex = DbUtil.getColumnIndexOrThrow(statement, "id");
                  int numberIndex = DbUtil.getColumnIndexOrThrow(statement, "number");
                  int timestampIndex = DbUtil.getColumnIndexOrThrow(statement, "timestamp");
                  int riskIndex = DbUtil.getColumnIndexOrThrow(statement, "risk");
                  int confidenceIndex = DbUtil.getColumnIndexOrThrow(statement, "confidence");
                  int impactIndex = DbUtil.getColumnIndexOrThrow(statement, "impact");
                  int actionIndex = DbUtil.getColumnIndexOrThrow(statement, "action");
                  int categoryIndex = DbUtil.getColumnIndexOrThrow(statement, "category");
                  int reasonsIndex = DbUtil.getColumnIndexOrThrow(statement, "reasons");
                  int reportedCategoryIndex = DbUtil.getColumnIndexOrThrow(statement, "reportedCategory");
                  int decisionSourceIndex = DbUtil.getColumnIndexOrThrow(statement, "decisionSource");
                  int userRuleSnapshotIndex = DbUtil.getColumnIndexOrThrow(statement, "userRuleSnapshot");
                  int reputationVersionIndex = DbUtil.getColumnIndexOrThrow(statement, "reputationVersion");
                  int verificationStatusIndex = DbUtil.getColumnIndexOrThrow(statement, "verificationStatus");
                  int decisionLatencyMsIndex = DbUtil.getColumnIndexOrThrow(statement, "decisionLatencyMs");
                  int countryIdIndex = DbUtil.getColumnIndexOrThrow(statement, "countryId");
                  int policyVersionIndex = DbUtil.getColumnIndexOrThrow(statement, "policyVersion");
                  int packVersionIndex = DbUtil.getColumnIndexOrThrow(statement, "packVersion");
                  int securityConfigVersionIndex = DbUtil.getColumnIndexOrThrow(statement, "securityConfigVersion");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     // The event id is read as a long and not narrowed, unlike risk, confidence
                     // and impact.
                     long id = statement.getLong(idIndex);
                     String number = statement.isNull(numberIndex) ? null : statement.getString(numberIndex);
                     long timestamp = statement.getLong(timestampIndex);
                     int risk = (int) statement.getLong(riskIndex);
                     int confidence = (int) statement.getLong(confidenceIndex);
                     int impact = (int) statement.getLong(impactIndex);
                     String action = statement.isNull(actionIndex) ? null : statement.getString(actionIndex);
                     String category = statement.isNull(categoryIndex) ? null : statement.getString(categoryIndex);
                     String reasons = statement.isNull(reasonsIndex) ? null : statement.getString(reasonsIndex);
                     String reportedCategory = statement.isNull(reportedCategoryIndex) ? null : statement.getString(reportedCategoryIndex);
                     String decisionSource = statement.isNull(decisionSourceIndex) ? null : statement.getString(decisionSourceIndex);
                     String userRuleSnapshot = statement.isNull(userRuleSnapshotIndex) ? null : statement.getString(userRuleSnapshotIndex);
                     String reputationVersion = statement.isNull(reputationVersionIndex) ? null : statement.getString(reputationVersionIndex);
                     String verificationStatus = statement.isNull(verificationStatusIndex) ? null : statement.getString(verificationStatusIndex);
                     long decisionLatencyMs = statement.getLong(decisionLatencyMsIndex);
                     String countryId = statement.isNull(countryIdIndex) ? null : statement.getString(countryIdIndex);
                     String policyVersion = statement.isNull(policyVersionIndex) ? null : statement.getString(policyVersionIndex);
                     String packVersion = statement.isNull(packVersionIndex) ? null : statement.getString(packVersionIndex);
                     String securityConfigVersion = statement.isNull(securityConfigVersionIndex) ? null : statement.getString(securityConfigVersionIndex);
                     // The nineteen values go into ScreeningEvent in lookup order.
                     // reportedCategory is the same column that code 21 sets to NULL.
                     list.add(new ScreeningEvent(id, number, timestamp, risk, confidence, impact, action, category, reasons,
                           reportedCategory, decisionSource, userRuleSnapshot, reputationVersion, verificationStatus,
                           decisionLatencyMs, countryId, policyVersion, packVersion, securityConfigVersion));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Codes 21 to 28 are handled by the private helpers above. Each helper casts the
            // connection itself and closes its own statement.
            case 21:
               return clearReportedCategory(connection);
            case 22:
               return findPendingFeedback(connection);
            case 23:
               return deletePreviousReputation(connection);
            case 24:
               return countReputation(connection);
            case 25:
               return listReputation(connection);
            case 26:
               return deleteReputation(connection);
            case 27:
               return findEnabledPack(connection);
            case 28:
               return findCurrentPackState(connection);
            // Any code without its own case lands here. This branch deletes the CANDIDATE
            // pack-state row for the country in argument and returns null.
            default: {
               SqlStatement statement = ((Database) connection).createQuery("DELETE FROM reputation_pack_state WHERE countryId=? AND slot=?");
               try {
                  if (argument == null) {
                     statement.bindNull(1);
                  } else {
                     statement.bindString(argument, 1);
                  }
                  // The slot is fixed to the text CANDIDATE, so the CURRENT row read by code 28 is
                  // never removed by this branch.
                  statement.bindString("CANDIDATE", 2);
                  statement.step();
               } finally {
                  statement.close();
               }
               return null;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally. The throw in front lets this path end without a
         // return value and shows that execution stops here.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without wrapping them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because T is erased, this cast checks nothing at run time, so the original throwable
      // leaves with its own type and stack trace. At the call site T is inferred as
      // RuntimeException, so execute needs no throws clause.
      throw (T) thrown;
   }
}
