/*
 * Applies one signed reputation pack for a country through a fixed sequence of separate
 * DbUtil.runOnDatabase calls. It saves the incoming state, copies the country's current reputation
 * rows into PreviousReputationEntity records, writes the previous state in the PREVIOUS slot and
 * applies the pending entries. It then rereads the rows and checks them against the manifest's
 * count and hash. Only after that check passes does it store the state in the CURRENT slot, run
 * one more per-country step and write a SyncMetadata row. The manifest must describe the dataset
 * that results from applying pendingEntries, or the check throws SecurityFault.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import network.constraints.ActionRunner;
import collections.IterableUtils;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import app.reputation.store.ReputationDbWork;
import kotlin.text.Charsets;
import util.DbUtil;

public final class SyncApplyTask implements Runnable {
    public final ReputationPackState currentState;
    public final long appliedAt;
    public final String batchId;
    public final CallGuardDatabase database;
    public final String countryId;
    public final List pendingEntries;
    public final ReputationPackState previousState;
    public final SignedPackManifest manifest;

    public SyncApplyTask(CallGuardDatabase database, ReputationPackState currentState, String countryId, ReputationPackState previousState, List pendingEntries, SignedPackManifest manifest, long appliedAt, String batchId) {
        this.database = database;
        this.currentState = currentState;
        this.countryId = countryId;
        this.previousState = previousState;
        this.pendingEntries = pendingEntries;
        this.manifest = manifest;
        this.appliedAt = appliedAt;
        this.batchId = batchId;
    }

    @Override
    public final void run() {
        CallGuardDatabase callGuardDatabase = this.database;
        TextInputBridge packStateDao = callGuardDatabase.packStateDao();
        ReputationPackState currentState = this.currentState;
        // currentState is written here as given, and again at the end as the CURRENT copy once the
        // applied data has passed the check.
        DbUtil.runOnDatabase((CallGuardDatabase_Impl) packStateDao.database, false, true, new ActionRunner(22, packStateDao, currentState));
        String countryId = this.countryId;
        // Read before the pending entries are applied, so the copies made below hold the rows as
        // they stood before this pack.
        List<ReputationEntity> entries = (List) DbUtil.runOnDatabase((CallGuardDatabase_Impl) callGuardDatabase.reputationDao().database, true, false, new ReputationDbWork(countryId, 25));
        HexCodec clearedDao = callGuardDatabase.reputationBackupDao();
        DbUtil.runOnDatabase((CallGuardDatabase_Impl) clearedDao.database, false, true, new ReputationDbWork(countryId, 23));
        // With no existing rows, nothing is copied and ActionRunner 16 is not run.
        if (!entries.isEmpty()) {
            HexCodec backupDao = callGuardDatabase.reputationBackupDao();
            int capacity = IterableUtils.capacityFor(entries);
            ArrayList backups = new ArrayList(capacity);
            for (ReputationEntity entity : entries) {
                // Field-by-field copy: a column added to ReputationEntity has to be added here
                // too, or the copy drops it.
                backups.add(new PreviousReputationEntity(entity.number, entity.countryId, entity.risk, entity.confidence, entity.category, entity.confirmedFraud, entity.updatedAt, entity.reportCount, entity.legitimateCount, entity.reputationVersion, entity.sourceType, entity.sourceId, entity.observedAt, entity.verifiedAt, entity.expiresAt, entity.packSequence));
            }
            DbUtil.runOnDatabase((CallGuardDatabase_Impl) backupDao.database, false, true, new ActionRunner(16, backupDao, backups));
        }
        ReputationPackState previousState = this.previousState;
        // Skipped when previousState is null.
        if (previousState != null) {
            TextInputBridge previousStateDao = callGuardDatabase.packStateDao();
            ReputationPackState previousSlot = ReputationPackState.withSlotAndStatus(previousState, "PREVIOUS", "PREVIOUS");
            DbUtil.runOnDatabase((CallGuardDatabase_Impl) previousStateDao.database, false, true, new ActionRunner(22, previousStateDao, previousSlot));
        }
        ReputationDao reputationDao = callGuardDatabase.countryDao();
        List pendingEntries = this.pendingEntries;
        DbUtil.runOnDatabase((CallGuardDatabase_Impl) reputationDao.database, false, true, new PendingFeedbackTask(reputationDao, countryId, pendingEntries));
        // A fresh read after the apply. This list, not pendingEntries, is what the count and hash
        // checks below examine.
        List appliedEntries = (List) DbUtil.runOnDatabase((CallGuardDatabase_Impl) callGuardDatabase.reputationDao().database, true, false, new ReputationDbWork(countryId, 25));
        // The applied dataset must match the manifest's record count and hash before it becomes current
        if (appliedEntries.size() != this.manifest.recordCount) {
            // Throwing here stops run before the CURRENT slot and the SyncMetadata row are
            // written.
            throw new SecurityFault("POST_APPLY_MISMATCH");
        }
        // The hash covers the serialized text encoded with Charsets.UTF_8. Serialization and
        // encoding must therefore match what produced resultDatasetSha256.
        String serialized = ReputationSync.serializeRecords(appliedEntries);
        byte[] bytes = serialized.getBytes(Charsets.UTF_8);
        if (!ReputationSync.sha256Hex(bytes).equals(this.manifest.resultDatasetSha256)) {
            throw new SecurityFault("POST_APPLY_MISMATCH");
        }
        TextInputBridge currentStateDao = callGuardDatabase.packStateDao();
        ReputationPackState currentSlot = ReputationPackState.withSlotAndStatus(currentState, "CURRENT", "CURRENT");
        DbUtil.runOnDatabase((CallGuardDatabase_Impl) currentStateDao.database, false, true, new ActionRunner(22, currentStateDao, currentSlot));
        DbUtil.runOnDatabase((CallGuardDatabase_Impl) callGuardDatabase.packStateDao().database, false, true, new ReputationDbWork(countryId, 29));
        DatabaseSession metadataDao = callGuardDatabase.syncMetadataDao();
        String version = this.manifest.version;
        long sequence = this.manifest.sequence;
        long appliedAt = this.appliedAt;
        // appliedAt fills two fields. pendingEntries.size() counts the incoming batch, not the
        // rows now stored; the manifest count covers those.
        SyncMetadata syncMetadata = new SyncMetadata(countryId, version, sequence, appliedAt, appliedAt, pendingEntries.size(), this.batchId, null);
        DbUtil.runOnDatabase((CallGuardDatabase_Impl) metadataDao.database, false, true, new ActionRunner(25, metadataDao, syncMetadata));
    }
}
