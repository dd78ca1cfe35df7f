/*
 * Turns one entity into one write: kind chooses the table, and the entity's fields are bound
 * through RowWriter. putAll applies put to each element in iteration order on the same connection.
 * Kinds 6 to 25 each cast to one entity class, and every other kind, below 6 or above 25, falls to
 * the AccountMetadata default. A kind that does not match the entity's class throws
 * ClassCastException before anything is written.
 */
package app.reputation.store;

import app.data.AccountMetadata;
import app.data.ReportCategoryEntity;
import app.data.CatalogMetadata;
import app.data.CountryConfigEntity;
import app.data.OperationalKeyEntity;
import app.data.PendingFeedback;
import app.data.PreviousReputationEntity;
import app.data.RegionalRiskPolicyEntity;
import app.data.ReputationEntity;
import app.data.ReputationPackDescriptorEntity;
import app.data.ReputationPackSecurityEvent;
import app.data.ReputationPackState;
import app.data.RowWriter;
import app.data.ScreeningEvent;
import app.data.SecurityConfigState;
import app.data.SyncMetadata;
import app.data.TrustedKeysetState;
import app.data.UserRule;
import app.data.VerifiedChannelEntity;
import app.data.VerifiedNumberSignal;
import app.data.VerifiedEntity;
import app.data.VerifiedEntityBundleState;
import sql.Database;

/**
 * The insert adapter of one entity table, chosen by kind; each DAO holds the one for its table.
 * A row replaces the one with the same primary key. In the AUTOINCREMENT tables an id of 0 means a
 * new row, so the id is left to SQLite.
 */
public class EntityInsertAdapter {
    /**
     * Fixed at construction, so one adapter always writes the same table.
     */
    public final int kind;

    /**
     * Callers pick the table here; KeysetInsert builds kinds 22 and 11, and ReputationDao builds
     * 15.
     */
    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * put is called once per element with no rollback of its own, so a throw midway leaves the
     * earlier rows written on the connection. An empty iterable writes nothing.
     */
    public final void putAll(Object connection, Iterable entities) {
        for (Object entity : entities) {
            put(connection, entity);
        }
    }

    /**
     * Every case returns right after its single write, so one put never touches two tables.
     */
    public final void put(Object connection, Object entity) {
        // The connection is cast to sql.Database, so any other object throws here.
        Database db = (Database) connection;
        switch (kind) {
            // The five columns are the five fields VerifiedNumberSignal compares in equals, so
            // equal signals write identical rows.
            case 6: {
                VerifiedNumberSignal e = (VerifiedNumberSignal) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO verified_number_signals (numberHash,name,category,updatedAt,countryId) VALUES (?,?,?,?,?)",
                        e.numberHash, e.name, e.category, e.updatedAt, e.countryId);
                return;
            }
            // With the two-argument CatalogMetadata constructor the id is always "business", so
            // each put replaces the single row that CatalogWriter also writes.
            case 7: {
                CatalogMetadata e = (CatalogMetadata) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO catalog_metadata (id,version,updatedAt) VALUES (?,?,?)",
                        e.id, e.version, e.updatedAt);
                return;
            }
            // Same 17 columns as CatalogWriter's country insert, but this one replaces a country
            // with an existing key instead of failing.
            case 8: {
                CountryConfigEntity e = (CountryConfigEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO country_catalog (id,iso2,iso3,displayName,callingCode,enabled,sortOrder,defaultRegion,reputationPackEnabled,verifiedEntitiesEnabled,communityReportsEnabled,safeCallbackEnabled,riskPolicyId,isTest,createdAt,updatedAt,version) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.id, e.iso2, e.iso3, e.displayName, e.callingCode, e.enabled, e.sortOrder, e.defaultRegion, e.reputationPackEnabled,
                        e.verifiedEntitiesEnabled, e.communityReportsEnabled, e.safeCallbackEnabled, e.riskPolicyId, e.isTest, e.createdAt, e.updatedAt, e.version);
                return;
            }
            // eventId 0 binds NULL, so SQLite assigns a new id; eventId 42 binds 42 and replaces
            // event 42. Nineteen columns are written in all.
            case 9: {
                ScreeningEvent e = (ScreeningEvent) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO screening_events (id,number,timestamp,risk,confidence,action,category,reasons,reportedCategory,decisionSource,userRuleSnapshot,reputationVersion,verificationStatus,decisionLatencyMs,impact,countryId,policyVersion,packVersion,securityConfigVersion) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.eventId == 0 ? null : e.eventId, e.number, e.timestamp, e.risk, e.confidence, e.action, e.category, e.reasons, e.reportedCategory,
                        e.decisionSource, e.userRuleSnapshot, e.reputationVersion, e.verificationStatus, e.decisionLatencyMs, e.impact, e.countryId,
                        e.policyVersion, e.packVersion, e.securityConfigVersion);
                return;
            }
            // Ten columns; the id binds as given, and attempts and lastError are rewritten with
            // the rest of the row on every put.
            case 10: {
                PendingFeedback e = (PendingFeedback) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO pending_feedback (id,number,category,positive,status,createdAt,attempts,lastError,countryId,operation) VALUES (?,?,?,?,?,?,?,?,?,?)",
                        e.id, e.number, e.category, e.positive, e.status, e.createdAt, e.attempts, e.lastError, e.countryId, e.operation);
                return;
            }
            // KeysetInsert writes its whole key list through this kind with putAll.
            case 11: {
                OperationalKeyEntity e = (OperationalKeyEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO operational_keys (keyId,algorithm,publicKey,usage,status,notBefore,notAfter,createdAt,revokedAt,revocationReason) VALUES (?,?,?,?,?,?,?,?,?,?)",
                        e.keyId, e.algorithm, e.publicKey, e.usage, e.status, e.notBefore, e.notAfter, e.createdAt, e.revokedAt, e.revocationReason);
                return;
            }
            // reputation_previous takes the same sixteen columns, in the same order, as kind 15's
            // reputation table, filled from PreviousReputationEntity.
            case 12: {
                PreviousReputationEntity e = (PreviousReputationEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO reputation_previous (number,countryId,risk,confidence,category,confirmedFraud,updatedAt,reportCount,legitimateCount,reputationVersion,sourceType,sourceId,observedAt,verifiedAt,expiresAt,packSequence) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.number, e.countryId, e.risk, e.confidence, e.category, e.confirmedFraud, e.updatedAt, e.reportCount, e.legitimateCount,
                        e.reputationVersion, e.sourceType, e.sourceId, e.observedAt, e.verifiedAt, e.expiresAt, e.packSequence);
                return;
            }
            // Same eleven-column statement that CatalogWriter issues for catalog.policies, so both
            // paths write a policy identically.
            case 13: {
                RegionalRiskPolicyEntity e = (RegionalRiskPolicyEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO regional_risk_policies (id,countryId,mode,warningThreshold,silenceThreshold,blockThreshold,minBlockConfidence,maxAutomaticBlockImpact,enabled,updatedAt,version) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                        e.id, e.countryId, e.mode, e.warningThreshold, e.silenceThreshold, e.blockThreshold, e.minBlockConfidence,
                        e.maxAutomaticBlockImpact, e.enabled, e.updatedAt, e.version);
                return;
            }
            // The five columns CatalogWriter also writes for report categories, with code first.
            case 14: {
                ReportCategoryEntity e = (ReportCategoryEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO report_category_catalog (code,displayName,enabled,sortOrder,version) VALUES (?,?,?,?,?)",
                        e.code, e.displayName, e.enabled, e.sortOrder, e.version);
                return;
            }
            // ReputationDao's cache holds an adapter of this kind.
            case 15: {
                ReputationEntity e = (ReputationEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO reputation (number,countryId,risk,confidence,category,confirmedFraud,updatedAt,reportCount,legitimateCount,reputationVersion,sourceType,sourceId,observedAt,verifiedAt,expiresAt,packSequence) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.number, e.countryId, e.risk, e.confidence, e.category, e.confirmedFraud, e.updatedAt, e.reportCount, e.legitimateCount,
                        e.reputationVersion, e.sourceType, e.sourceId, e.observedAt, e.verifiedAt, e.expiresAt, e.packSequence);
                return;
            }
            // Eleven descriptor columns in the order CatalogWriter uses for catalog.packs, ending
            // with keyId.
            case 16: {
                ReputationPackDescriptorEntity e = (ReputationPackDescriptorEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO reputation_pack_catalog (id,countryId,version,enabled,recordCount,checksum,generatedAt,sequence,schemaVersion,expiresAt,keyId) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
                        e.id, e.countryId, e.version, e.enabled, e.recordCount, e.checksum, e.generatedAt, e.sequence, e.schemaVersion, e.expiresAt, e.keyId);
                return;
            }
            // This is the only plain INSERT here, and no id column is given, so each put adds an
            // event instead of replacing one.
            case 17: {
                ReputationPackSecurityEvent e = (ReputationPackSecurityEvent) entity;
                RowWriter.write(db, "INSERT INTO reputation_pack_security_events (packId,countryId,sequence,keyId,reason,timestamp) VALUES (?,?,?,?,?,?)",
                        e.packId, e.countryId, e.sequence, e.keyId, e.reason, e.timestamp);
                return;
            }
            // Sixteen columns, with countryId and slot first and lastError last.
            case 18: {
                ReputationPackState e = (ReputationPackState) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO reputation_pack_state (countryId,slot,packId,version,sequence,payloadSha256,datasetSha256,keyId,signatureStatus,status,recordCount,createdAt,validFrom,expiresAt,verifiedAt,lastError) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.countryId, e.slot, e.packId, e.version, e.sequence, e.payloadSha256, e.datasetSha256, e.keyId, e.signatureStatus, e.status,
                        e.recordCount, e.createdAt, e.validFrom, e.expiresAt, e.verifiedAt, e.lastError);
                return;
            }
            case 19: {
                UserRule e = (UserRule) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO user_rules (number,type,expiresAt,createdAt) VALUES (?,?,?,?)",
                        e.number, e.type, e.expiresAt, e.createdAt);
                return;
            }
            // Eight columns, slot first and status last.
            case 20: {
                SecurityConfigState e = (SecurityConfigState) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO security_config_state (slot,sequence,version,payloadHash,keyId,expiresAt,verifiedAt,status) VALUES (?,?,?,?,?,?,?,?)",
                        e.slot, e.sequence, e.version, e.payloadHash, e.keyId, e.expiresAt, e.verifiedAt, e.status);
                return;
            }
            // Eight columns, region first and lastError last.
            case 21: {
                SyncMetadata e = (SyncMetadata) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO sync_metadata (region,version,generatedAt,downloadedAt,appliedAt,recordCount,checksum,lastError) VALUES (?,?,?,?,?,?,?,?)",
                        e.region, e.version, e.generatedAt, e.downloadedAt, e.appliedAt, e.recordCount, e.checksum, e.lastError);
                return;
            }
            // KeysetInsert writes its CANDIDATE, PREVIOUS and CURRENT rows through this kind, with
            // the slot name in the first column.
            case 22: {
                TrustedKeysetState e = (TrustedKeysetState) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO trusted_keyset_state (slot,sequence,payloadHash,expiresAt,verifiedAt) VALUES (?,?,?,?,?)",
                        e.slot, e.sequence, e.payloadHash, e.expiresAt, e.verifiedAt);
                return;
            }
            // Twelve columns; entityId ties the channel to a verified entity row.
            case 23: {
                VerifiedChannelEntity e = (VerifiedChannelEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO verified_channels (id,entityId,countryId,type,value,label,purpose,sourceId,verifiedAt,expiresAt,status,version) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.id, e.entityId, e.countryId, e.type, e.value, e.label, e.purpose, e.sourceId, e.verifiedAt, e.expiresAt, e.status, e.version);
                return;
            }
            // Fourteen columns, ending with datasetHash and artifactType.
            case 24: {
                VerifiedEntityBundleState e = (VerifiedEntityBundleState) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO verified_entity_bundle_state (slot,bundleId,countryId,sequence,version,payloadHash,keyId,entityCount,channelCount,expiresAt,verifiedAt,status,datasetHash,artifactType) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.slot, e.bundleId, e.countryId, e.sequence, e.version, e.payloadHash, e.keyId, e.entityCount, e.channelCount, e.expiresAt,
                        e.verifiedAt, e.status, e.datasetHash, e.artifactType);
                return;
            }
            // Fifteen columns, from id through version.
            case 25: {
                VerifiedEntity e = (VerifiedEntity) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO verified_entities (id,countryId,legalName,displayName,category,status,website,sourceId,verificationPolicyId,verifiedAt,reviewedAt,expiresAt,createdAt,updatedAt,version) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        e.id, e.countryId, e.legalName, e.displayName, e.category, e.status, e.website, e.sourceId, e.verificationPolicyId, e.verifiedAt,
                        e.reviewedAt, e.expiresAt, e.createdAt, e.updatedAt, e.version);
                return;
            }
            // Kinds 0 to 5 and any kind above 25, for example 26, land here and cast to
            // AccountMetadata; any other entity type throws ClassCastException.
            default: {
                AccountMetadata e = (AccountMetadata) entity;
                RowWriter.write(db, "INSERT OR REPLACE INTO account_metadata (id,userId,selectedCountryId,state,updatedAt) VALUES (?,?,?,?,?)",
                        e.id, e.userId, e.selectedCountryId, e.state, e.updatedAt);
                return;
            }
        }
    }
}
