/*
 * Runs one stored operation per instance: the constructor binds a kind code and two operands, and
 * execute casts them and its argument to the types that kind expects. Most kinds write an entity
 * or a list into a Database, either through an EntityInsertAdapter held in a field of the first
 * operand or through a writer's typed cache. Two kinds run UPDATE statements on workspec, one
 * cancels a pending timeout callback and one forwards a constraint result. Any failure, including
 * a wrong cast, leaves execute as the same throwable.
 */
package network.constraints;

import callback.ResultCallback;
import callback.ResultCallbackImpl;
import channel.LoadResultCall;
import app.data.AccountMetadata;
import app.data.CatalogMetadata;
import app.data.DatabaseHolder;
import app.data.DatabaseOpenHelper;
import app.data.DatabaseSession;
import app.data.EntityWriter;
import app.data.GenerationCleaner;
import app.data.HexCodec;
import app.data.HistoryStore;
import app.data.KeyEventForwarder;
import app.data.KeyboardStateHandler;
import app.data.MessageChannelHandler;
import app.data.MethodChannelMessageHandler;
import app.data.PendingFeedback;
import app.data.PlatformViewForwarder;
import app.data.ProviderHolder;
import app.data.ReputationDao;
import app.data.ReputationPackSecurityEvent;
import app.data.ReputationPackState;
import app.data.ResultDispatcher;
import app.data.ScreeningEvent;
import app.data.SecureAccountStore;
import app.data.SecurityConfigState;
import app.data.SessionHolder;
import app.data.SyncMetadata;
import app.data.TaskDispatcher;
import app.data.TextInputBridge;
import app.data.TrustedKeysetState;
import app.data.UserRule;
import app.data.VerifiedEntityBundleState;
import app.data.ViewHolder;
import db.Database;
import db.SqlStatement;
import functions.DatabaseTask;
import kotlin.Unit;
import app.reputation.store.EntityInsertAdapter;
import store.LastEnqueueRecord;
import store.LastEnqueueWriter;
import app.reputation.store.WorkTag;
import store.ProgressRecord;
import store.ProgressWriter;
import app.reputation.store.WorkTagDao;
import store.ScheduleRecord;
import store.ScheduleWriter;
import store.StateRecord;
import store.StateWriter;
import app.reputation.store.WorkDatabaseUtils;
import store.WorkEntry;
import store.WorkEntryDao;
import sync.TimeoutRunnable;
import app.tasks.BillingHelper;
import timeout.TimeoutScheduler;
import util.DbUtil;
import work.WorkData;
import work.query.WorkState;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several bound actions, selected by {@code kind}, on the given argument.
 */
public final class ActionRunner implements DatabaseTask {
    /**
     * Operand whose runtime type depends on kind: a DAO, writer, scheduler, callback, WorkState or
     * WorkData.
     */
    public final Object first;
    /**
     * Second operand: the entity, list, record, work id, timeout action or result dispatcher to
     * act on.
     */
    public final Object second;
    /**
     * Selects the branch in execute; any value outside 0 to 28 falls to the default
     * migrations-list branch.
     */
    public final int kind;

    public ActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * arg is the per-call input: a Database for the storage kinds, a Throwable for kind 9 and a
     * ConstraintResult for kind 0.
     */
    @Override
    public final Object execute(Object arg) {
        try {
            // Shared return value for the typed-cache writes and for the kinds that only perform a
            // side effect.
            Unit unit = Unit.INSTANCE;

            // Cases that write through an EntityInsertAdapter field return null, cases that use a typed
            // cache return the unit value, and case 5 returns the changed row count boxed as an
            // Integer.
            switch (kind) {
                // Kind 25 stores one SyncMetadata through the adapter kept in the session's mutex
                // field.
                case 25: {
                    DatabaseSession dao = (DatabaseSession) first;
                    SyncMetadata metadata = (SyncMetadata) second;
                    // The owner's field is cast to EntityInsertAdapter in every case like this one. Any
                    // other runtime type throws ClassCastException.
                    Database db = (Database) arg;
                    ((EntityInsertAdapter) dao.mutex).put(db, metadata);
                    return null;
                }

                // Kind 17 hands the whole policies list to a single putAll call on the handler's
                // owner adapter.
                case 17: {
                    KeyboardStateHandler dao = (KeyboardStateHandler) first;
                    List policies = (List) second;
                    Database db = (Database) arg;
                    ((EntityInsertAdapter) dao.owner).putAll(db, policies);
                    return null;
                }

                // Kind 9 removes any queued posts of the timeout action from the scheduler's
                // Handler, so no queued post of it runs afterwards.
                case 9: {
                    TimeoutScheduler scheduler = (TimeoutScheduler) first;
                    TimeoutRunnable action = (TimeoutRunnable) second;
                    Throwable error = (Throwable) arg;
                    scheduler.handler.removeCallbacks(action);
                    return unit;
                }

                // Kind 14 stores a PendingFeedback through the adapter held in the history store's
                // storage field.
                case 14: {
                    HistoryStore dao = (HistoryStore) first;
                    PendingFeedback feedback = (PendingFeedback) second;
                    Database db = (Database) arg;
                    ((EntityInsertAdapter) dao.storage).put(db, feedback);
                    return null;
                }

                // Kind 21 stores one security event through the cleaner's queueOwner adapter.
                case 21: {
                    GenerationCleaner dao = (GenerationCleaner) first;
                    ReputationPackSecurityEvent event = (ReputationPackSecurityEvent) second;
                    Database db = (Database) arg;
                    ((EntityInsertAdapter) dao.queueOwner).put(db, event);
                    return null;
                }

                case 22: {
                    TextInputBridge dao = (TextInputBridge) first;
                    ReputationPackState state = (ReputationPackState) second;
                    Database db = (Database) arg;
                    ((EntityInsertAdapter) dao.editingState).put(db, state);
                    return null;
                }

                // Kind 7 writes a WorkEntry through the DAO's typed cache and returns unit rather
                // than null.
                case 7: {
                    WorkEntryDao dao = (WorkEntryDao) first;
                    WorkEntry spec = (WorkEntry) second;
                    Database db = (Database) arg;
                    // Calling getClass on a null db throws NullPointerException here, before the
                    // cache is touched.
                    db.getClass();
                    dao.cache.put(db, spec);
                    return unit;
                }

                // Kind 1 writes a progress record through the writer's cache, with the same null
                // check on db.
                case 1: {
                    ProgressWriter writer = (ProgressWriter) first;
                    ProgressRecord record = (ProgressRecord) second;
                    Database db = (Database) arg;
                    db.getClass();
                    writer.cache.put(db, record);
                    return unit;
                }

                // Kind 2 writes a schedule record the same way as kind 1.
                case 2: {
                    ScheduleWriter writer = (ScheduleWriter) first;
                    ScheduleRecord record = (ScheduleRecord) second;
                    Database db = (Database) arg;
                    db.getClass();
                    writer.cache.put(db, record);
                    return unit;
                }

                // Kind 5 sets the state column of the workspec row with the given id and returns
                // the change count that WorkDatabaseUtils reports for db.
                case 5: {
                    WorkState workState = (WorkState) first;
                    String workId = (String) second;
                    Database db = (Database) arg;
                    db.getClass();
                    SqlStatement stmt = db.compileStatement("UPDATE workspec SET state=? WHERE id=?");
                    int changed;
                    try {
                        // The WorkState is stored as the integer that DbUtil.stateValue maps it
                        // to, not as its name.
                        stmt.bindInt(DbUtil.stateValue(workState), 1);
                        stmt.bindText(workId, 2);
                        stmt.execute();
                        // Taken inside the try, so the count is read before the finally closes the
                        // statement.
                        changed = WorkDatabaseUtils.getChangeCount(db);
                    } finally {
                        // Closing in finally releases the compiled statement even when binding or
                        // execution throws.
                        stmt.close();
                    }
                    // Autoboxed to Integer; this is the only kind whose result is a count.
                    return changed;
                }

                // Kind 3 writes the last-enqueue record through its writer's cache.
                case 3:
                    {
                        LastEnqueueWriter enqWriter = (LastEnqueueWriter) first;
                        LastEnqueueRecord enqRecord = (LastEnqueueRecord) second;
                        Database enqDb = (Database) arg;
                        enqDb.getClass();
                        enqWriter.cache.put(enqDb, enqRecord);
                        return unit;
                    }

                // Kind 23 stores one UserRule through the adapter held in the writer's context
                // field.
                case 23:
                    {
                        EntityWriter dao = (EntityWriter) first;
                        UserRule rule = (UserRule) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.context).put(db, rule);
                        return null;
                    }

                // Kind 18 passes the categories list to putAll on the holder's state adapter.
                case 18:
                    {
                        SessionHolder dao = (SessionHolder) first;
                        List categories = (List) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.state).putAll(db, categories);
                        return null;
                    }

                // Kind 19 passes a list of reputation pack entries to putAll on the DAO's cache
                // adapter.
                case 19:
                    {
                        ReputationDao dao = (ReputationDao) first;
                        List pack = (List) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.cache).putAll(db, pack);
                        return null;
                    }

                // Kind 26 stores a TrustedKeysetState through the handler's channel adapter.
                case 26:
                    {
                        MethodChannelMessageHandler dao = (MethodChannelMessageHandler) first;
                        TrustedKeysetState keyset = (TrustedKeysetState) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.channel).put(db, keyset);
                        return null;
                    }

                // Kind 15 expects an ArrayList, not just any List, so another List type fails the
                // cast.
                case 15:
                    {
                        ProviderHolder dao = (ProviderHolder) first;
                        ArrayList refs = (ArrayList) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.secondary).putAll(db, refs);
                        return null;
                    }

                // Kind 27 passes the entity list to putAll on the holder's view adapter.
                case 27:
                    {
                        ViewHolder dao = (ViewHolder) first;
                        List entities = (List) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.view).putAll(db, entities);
                        return null;
                    }

                // Kind 4 writes a state record through the writer's cache, after the same null
                // check on the database.
                case 4:
                    {
                        StateWriter stateWriter = (StateWriter) first;
                        StateRecord stateRecord = (StateRecord) second;
                        Database stateDb = (Database) arg;
                        stateDb.getClass();
                        stateWriter.cache.put(stateDb, stateRecord);
                        return unit;
                    }

                // Kind 13 stores one ScreeningEvent through the helper's config adapter.
                case 13:
                    {
                        DatabaseOpenHelper dao = (DatabaseOpenHelper) first;
                        ScreeningEvent event = (ScreeningEvent) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.config).put(db, event);
                        return null;
                    }

                // Kind 16 passes the backups list to putAll on the codec's decodeTable adapter.
                case 16:
                    {
                        HexCodec dao = (HexCodec) first;
                        ArrayList backups = (ArrayList) second; // same type as case 15
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.decodeTable).putAll(db, backups);
                        return null;
                    }

                // Kind 10 stores AccountMetadata through the dispatcher's executor adapter, the
                // same field that kind 11 uses on a ResultDispatcher.
                case 10:
                    {
                        TaskDispatcher dao = (TaskDispatcher) first;
                        AccountMetadata metadata = (AccountMetadata) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.executor).put(db, metadata);
                        return null;
                    }

                // Kind 8 writes a WorkTag through the DAO's typed cache and returns unit.
                case 8:
                    {
                        WorkTagDao dao = (WorkTagDao) first;
                        WorkTag tag = (WorkTag) second;
                        Database db = (Database) arg;
                        db.getClass();
                        dao.cache.put(db, tag);
                        return unit;
                    }

                // Kind 24 stores a SecurityConfigState through the handler's secondary adapter.
                case 24:
                    {
                        MessageChannelHandler dao = (MessageChannelHandler) first;
                        SecurityConfigState securityState = (SecurityConfigState) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.secondary).put(db, securityState);
                        return null;
                    }

                case 11:
                    {
                        ResultDispatcher dao = (ResultDispatcher) first;
                        CatalogMetadata metadata = (CatalogMetadata) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.executor).put(db, metadata);
                        return null;
                    }

                // Kind 6 serializes the WorkData and writes the bytes into the output column of
                // the row with the given id; unlike kind 5 it returns unit and no count.
                case 6:
                    {
                        WorkData data = (WorkData) first;
                        String id = (String) second;
                        Database db = (Database) arg;
                        db.getClass();
                        SqlStatement stmt = db.compileStatement("UPDATE workspec SET output=? WHERE id=?");
                        try {
                            // Serialization runs inside the try, so a failure there still closes
                            // the statement.
                            byte[] blob = BillingHelper.serialize(data);
                            stmt.bindBlob(1, blob);
                            stmt.bindText(id, 2);
                            stmt.execute();
                        } finally {
                            stmt.close();
                        }
                        return unit;
                    }

                // Kind 12 passes the countries list to putAll on the store's keyAlias adapter.
                case 12:
                    {
                        SecureAccountStore dao = (SecureAccountStore) first;
                        List countries = (List) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.keyAlias).putAll(db, countries);
                        return null;
                    }

                // Kind 0 reads its argument as a ConstraintResult rather than a Database.
                case 0:
                    {
                        ResultCallback callback = (ResultCallbackImpl) first;
                        LoadResultCall dispatcher = (LoadResultCall) second;
                        ConstraintResult constraintResult = (ConstraintResult) arg;
                        // The callback is told of a change, with a null value, before the
                        // dispatcher receives the result.
                        callback.onChanged(null);
                        dispatcher.deliver(constraintResult);
                        return unit;
                    }

                // Kind 20 passes its ArrayList to putAll on the forwarder's charMapper adapter.
                case 20:
                    {
                        KeyEventForwarder dao = (KeyEventForwarder) first;
                        ArrayList entities = (ArrayList) second; // same type as case 15
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.charMapper).putAll(db, entities);
                        return null;
                    }

                // Kind 28 stores a VerifiedEntityBundleState through the forwarder's adapter
                // field.
                case 28:
                    {
                        PlatformViewForwarder dao = (PlatformViewForwarder) first;
                        VerifiedEntityBundleState bundleState = (VerifiedEntityBundleState) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.adapter).put(db, bundleState);
                        return null;
                    }

                // Reached by every kind not handled above, not by one reserved code; it stores a
                // migrations list through the holder's resource adapter.
                default:
                    {
                        DatabaseHolder dao = (DatabaseHolder) first;
                        List migrations = (List) second;
                        Database db = (Database) arg;
                        ((EntityInsertAdapter) dao.resource).putAll(db, migrations);
                        return null;
                    }
            }
        } catch (Throwable error) {
            // Catching Throwable sends ClassCastExceptions from the operand casts, and database
            // errors, back out unchanged and unwrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so checked throwables pass through; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
