/*
 * Runs one of two jobs, chosen by kind. Kind 0 counts history, runs a supplied delete step and
 * counts again, leaving the three numbers in IntRef holders that the caller reads afterwards. Any
 * other kind passes this object with the database to a.a_2.P, and execute then swaps in the bundle
 * on the Database connection it receives.
 */
package work.query;

import java.util.List;

import app.data.RowWriter;
import app.data.VerifiedChannelEntity;
import app.data.VerifiedEntity;
import app.data.VerifiedEntityBundleState;
import kotlin.jvm.internal.Ref;
import mx.drateto.callguard.data.CallGuardDatabase;
import sql.Database;
import task.DatabaseTask;

/**
 * Kind 3: stores a verified entity dataset for one country. The state is written as CANDIDATE, the
 * country's entities and channels are replaced, the old CURRENT state is kept as PREVIOUS and the
 * new one becomes CURRENT; all in one transaction.
 */
public final class EntityWriteTask implements Runnable, DatabaseTask {
    public final int kind;
    public final CallGuardDatabase database;
    public final VerifiedEntityBundleState state;
    public final List<VerifiedEntity> entities;
    public final List<VerifiedChannelEntity> channels;
    public final VerifiedEntityBundleState current;

    public EntityWriteTask(CallGuardDatabase database, VerifiedEntityBundleState state, List<VerifiedEntity> entities,
                           List<VerifiedChannelEntity> channels, VerifiedEntityBundleState current, int kind) {
        this.kind = kind;
        this.database = database;
        this.state = state;
        this.entities = entities;
        this.channels = channels;
        this.current = current;
    }

    /** Kind 0 (the history cleanup): the event counts before and after, and how many deleteOlder deleted. */
    public Ref.IntRef before;
    public app.data.HistoryStore store;
    public Ref.IntRef deleted;
    public c3.a_2 deleteOlder;
    public Ref.IntRef after;

    public EntityWriteTask(Ref.IntRef before, app.data.HistoryStore store, Ref.IntRef deleted, c3.a_2 deleteOlder, Ref.IntRef after) {
        // Chains to the main constructor with null bundle fields and kind 0, so run always takes
        // the cleanup branch.
        this(null, null, null, null, null, 0);
        this.before = before;
        this.store = store;
        this.deleted = deleted;
        this.deleteOlder = deleteOlder;
        this.after = after;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // The results go into the caller's IntRef holders because run returns nothing. The
            // value from deleteOlder must be an Integer, or the cast on the following step throws.
            before.element = store.countHistory();
            deleted.element = (Integer) deleteOlder.e();
            after.element = store.countHistory();
            return;
        }
        a.a_2.P(database, false, true, this);
    }

    @Override
    public final Object execute(Object connection) {
        Database db = (Database) connection;
        // CANDIDATE is written before any entity rows change and is deleted again at the end of
        // execute.
        writeState(db, state, "CANDIDATE");
        // Deleting the country's rows before reinserting removes anything missing from the new
        // lists. INSERT OR REPLACE also absorbs duplicate ids within a list: two entities with the
        // same id leave only the later one.
        RowWriter.write(db, "DELETE FROM verified_channels WHERE countryId=?", state.countryId);
        RowWriter.write(db, "DELETE FROM verified_entities WHERE countryId=?", state.countryId);
        for (VerifiedEntity e : entities) {
            RowWriter.write(db, "INSERT OR REPLACE INTO verified_entities (id, countryId, legalName, displayName, category, status, website, sourceId, verificationPolicyId, verifiedAt, reviewedAt, expiresAt, createdAt, updatedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    e.id, e.countryId, e.legalName, e.displayName, e.category, e.status, e.website, e.sourceId,
                    e.verificationPolicyId, e.verifiedAt, e.reviewedAt, e.expiresAt, e.createdAt, e.updatedAt, e.version);
        }
        for (VerifiedChannelEntity c : channels) {
            RowWriter.write(db, "INSERT OR REPLACE INTO verified_channels (id, entityId, countryId, type, value, label, purpose, sourceId, verifiedAt, expiresAt, status, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    c.id, c.entityId, c.countryId, c.type, c.value, c.label, c.purpose, c.sourceId, c.verifiedAt,
                    c.expiresAt, c.status, c.version);
        }
        // When current is null, PREVIOUS is not written, so whatever row that slot already holds
        // stays.
        if (current != null) writeState(db, current, "PREVIOUS");
        writeState(db, state, "CURRENT");
        // Removing CANDIDATE last leaves only CURRENT, and possibly PREVIOUS, for the country.
        RowWriter.write(db, "DELETE FROM verified_entity_bundle_state WHERE countryId=? AND slot=?", state.countryId, "CANDIDATE");
        return null;
    }

    /**
     * The slot name is bound twice, as slot and as status, so rows written here carry matching
     * slot and status values; every other field comes unchanged from s.
     */
    private static void writeState(Database db, VerifiedEntityBundleState s, String slot) {
        RowWriter.write(db, "INSERT OR REPLACE INTO verified_entity_bundle_state (slot, bundleId, countryId, sequence, version, payloadHash, keyId, entityCount, channelCount, expiresAt, verifiedAt, status, datasetHash, artifactType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                slot, s.bundleId, s.countryId, s.sequence, s.version, s.payloadHash, s.keyId, s.entityCount,
                s.channelCount, s.expiresAt, s.verifiedAt, slot, s.datasetHash, s.artifactType);
    }
}
