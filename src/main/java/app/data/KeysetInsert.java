/*
 * Stores a verified keyset: run hands the database and this task to a.a_2.P, and execute performs
 * the writes on the connection. One kind-22 adapter writes every trusted_keyset_state row, and the
 * operational keys are written between the CANDIDATE row and the PREVIOUS and CURRENT rows.
 */
package app.data;

import java.util.List;

import app.reputation.store.EntityInsertAdapter;

import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import sql.Database;
import task.DatabaseTask;

/**
 * Stores a verified trusted keyset: the operational keys replace the stored ones, and the keyset
 * state moves through CANDIDATE, keeps the old CURRENT row as PREVIOUS and becomes CURRENT. Runs in
 * the caller's transaction, so a failure leaves the stored keyset as it was.
 */
public final class KeysetInsert implements Runnable, DatabaseTask {
    public final CallGuardDatabase database;
    public final long sequence;
    public final String payloadHash;
    public final long expiresAt;
    public final long verifiedAt;
    public final TrustedKeysetState current;
    public final List<OperationalKeyEntity> keys;

    public KeysetInsert(CallGuardDatabase database, long sequence, String payloadHash, long expiresAt, long verifiedAt,
                        TrustedKeysetState current, List<OperationalKeyEntity> keys) {
        this.database = database;
        this.sequence = sequence;
        this.payloadHash = payloadHash;
        this.expiresAt = expiresAt;
        this.verifiedAt = verifiedAt;
        this.current = current;
        this.keys = keys;
    }

    @Override
    public final void run() {
        a.a_2.P((CallGuardDatabase_Impl) database, false, true, this);
    }

    @Override
    public final Object execute(Object connection) {
        Database db = (Database) connection;
        EntityInsertAdapter state = new EntityInsertAdapter(22);
        // CANDIDATE is written first with the incoming values, before the stored keys are touched.
        state.put(db, new TrustedKeysetState("CANDIDATE", sequence, payloadHash, expiresAt, verifiedAt));
        new StoreQuery(5).execute(db);
        // The parsed keyset holds no repeated keyId, and the table was just emptied.
        new EntityInsertAdapter(11).putAll(db, keys);
        // current is null for the first keyset, and in that case no PREVIOUS row is written.
        if (current != null) {
            // PREVIOUS is built from the current argument rather than read back, so it records the
            // keyset the caller saw as CURRENT.
            state.put(db, new TrustedKeysetState("PREVIOUS", current.sequence, current.payloadHash, current.expiresAt, current.verifiedAt));
        }
        // CURRENT receives the same five values as CANDIDATE, so after a full run both slots
        // describe the new keyset.
        state.put(db, new TrustedKeysetState("CURRENT", sequence, payloadHash, expiresAt, verifiedAt));
        // StoreQuery(19) runs only after every slot has been written.
        new StoreQuery(19).execute(db);
        return null;
    }
}
