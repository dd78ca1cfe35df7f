/*
 * Applies a verified security config through a fixed order of database writes. It first writes the
 * new config into the CANDIDATE slot. It then compares the stored catalog metadata version with
 * the supplied catalog and schedules a sync task through the database when they differ. If an
 * earlier state was passed, it is rewritten into the PREVIOUS slot, the new config goes into
 * CURRENT, and a final StoreQuery runs; any throwable escapes run unchanged.
 */
package app.data;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import db.DbUtil;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import work.query.WorkQueryTask;
import work.query.TaskWrapper;
import d1.SyncDeviceTask;
import network.constraints.ActionRunner;

public final class SecurityConfigUpdater implements Runnable {
    public final CallGuardDatabase database;
    public final long sequence;
    public final String version;
    public final String payloadHash;
    public final String keyId;
    public final JSONObject payload;
    public final long verifiedAt;
    public final CatalogPayload catalog;
    public final SecurityConfigState previous;

    public SecurityConfigUpdater(CallGuardDatabase database, long sequence, String version, String payloadHash, String keyId, JSONObject payload, long verifiedAt, CatalogPayload catalog, SecurityConfigState previous) {
        this.database = database;
        this.sequence = sequence;
        this.version = version;
        this.payloadHash = payloadHash;
        this.keyId = keyId;
        this.payload = payload;
        this.verifiedAt = verifiedAt;
        this.catalog = catalog;
        this.previous = previous;
    }

    // Stores the new config as candidate, keeps the old one as previous and then makes the new one current.
    @Override
    public final void run() {
        try {
            CallGuardDatabase database = this.database;
            MessageChannelHandler entityDao = database.entityDao();
            String version = this.version;
            // A null version or keyId throws NullPointerException here, before anything is
            // written.
            version.getClass();
            String keyId = this.keyId;
            keyId.getClass();
            JSONObject payload = this.payload;
            // getLong throws JSONException if expiresAt is missing or not a number; the catch
            // below rethrows it unwrapped even though it is a checked exception.
            long expiresAt = payload.getLong("expiresAt");
            long sequence = this.sequence;
            String payloadHash = this.payloadHash;
            long verifiedAt = this.verifiedAt;
            SecurityConfigState candidate = new SecurityConfigState("CANDIDATE", sequence, version, payloadHash, keyId, expiresAt, verifiedAt, "CANDIDATE");
            // The same ActionRunner kind, 24, writes all three slots; only the SecurityConfigState
            // passed in differs.
            DbUtil.perform((CallGuardDatabase_Impl) entityDao.primary, false, true, new ActionRunner(24, entityDao, candidate));
            CatalogMetadata catalogRecord = (CatalogMetadata) DbUtil.perform((CallGuardDatabase_Impl) database.reputationDao().database, true, false, new WorkQueryTask(22));
            String storedVersion = catalogRecord != null ? catalogRecord.version : null;
            CatalogPayload catalog = this.catalog;
            // areEqual treats two nulls as equal, so with no stored record a sync is scheduled
            // only when catalog.version is non-null.
            if (!Intrinsics.areEqual(storedVersion, catalog.version)) {
                SyncDeviceTask syncDeviceTask = new SyncDeviceTask(6, database, catalog);
                database.runTask(new TaskWrapper(4, syncDeviceTask));
            }
            SecurityConfigState previous = this.previous;
            if (previous != null) {
                MessageChannelHandler previousStateDao = database.entityDao();
                long previousSequence = previous.sequence;
                String previousVersion = previous.version;
                String previousPayloadHash = previous.payloadHash;
                String previousKeyId = previous.keyId;
                long previousExpiresAt = previous.expiresAt;
                long previousVerifiedAt = previous.verifiedAt;
                // previous must carry a non-null version, hash and key id; whatever slot and
                // status it held, the row is written with PREVIOUS for both.
                previousVersion.getClass();
                previousPayloadHash.getClass();
                previousKeyId.getClass();
                SecurityConfigState previousState = new SecurityConfigState("PREVIOUS", previousSequence, previousVersion, previousPayloadHash, previousKeyId, previousExpiresAt, previousVerifiedAt, "PREVIOUS");
                DbUtil.perform((CallGuardDatabase_Impl) previousStateDao.primary, false, true, new ActionRunner(24, previousStateDao, previousState));
            }
            MessageChannelHandler currentStateDao = database.entityDao();
            // Read again from the payload, giving the same expiry as the candidate row.
            long currentExpiresAt = payload.getLong("expiresAt");
            SecurityConfigState current = new SecurityConfigState("CURRENT", sequence, version, payloadHash, keyId, currentExpiresAt, verifiedAt, "CURRENT");
            DbUtil.perform((CallGuardDatabase_Impl) currentStateDao.primary, false, true, new ActionRunner(24, currentStateDao, current));
            // Runs only after the CURRENT row has been written.
            DbUtil.perform((CallGuardDatabase_Impl) database.entityDao().primary, false, true, new StoreQuery(15));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; its RuntimeException return type lets this throw
            // statement end the method for the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never fails and the original
        // throwable propagates as it is.
        throw (T) thrown;
    }
}
