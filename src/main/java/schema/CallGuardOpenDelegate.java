/*
 * Creates the whole schema of a new database in one pass. The constructor hands the version to
 * RoomOpenDelegate, and createAllTables runs one CREATE per table and then one per index, since an
 * index needs its table to exist. Every statement uses IF NOT EXISTS, so rerunning it changes
 * nothing and never alters existing columns. Columns declared NOT NULL with a DEFAULT accept
 * inserts that omit them.
 */
package schema;

import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import storage.SqlDatabase;

/**
 * The open delegate of CallGuardDatabase_Impl: schema version 12 and the tables and indexes a new
 * install starts with. Each table is what the migrations 1 to 12 leave behind, column for column,
 * so a migrated install and a new one hold the same schema.
 */
public final class CallGuardOpenDelegate extends androidx.room.RoomOpenDelegate {
    public final CallGuardDatabase_Impl database;

    public CallGuardOpenDelegate(CallGuardDatabase_Impl database) {
        // Room compares this number with the version stored in the database file to choose between
        // creating tables here and running migrations. A schema change therefore needs a higher
        // number and a matching migration.
        super(12);
        this.database = database;
    }

    @Override
    public void createAllTables(SqlDatabase db) {
        // Keyed by a text id; selectedCountryId is the only nullable column, so code that reads an
        // account must handle a missing country.
        db.execSql("CREATE TABLE IF NOT EXISTS account_metadata (id TEXT NOT NULL PRIMARY KEY,userId TEXT NOT NULL,selectedCountryId TEXT,state TEXT NOT NULL,updatedAt INTEGER NOT NULL)");
        db.execSql("CREATE TABLE IF NOT EXISTS catalog_metadata (id TEXT NOT NULL PRIMARY KEY,version TEXT NOT NULL,updatedAt INTEGER NOT NULL)");
        // The flag columns hold 0 or 1 as INTEGER because SQLite has no boolean type. iso2 and
        // iso3 are each made unique by the indexes below, so no two rows can share either code.
        db.execSql("CREATE TABLE IF NOT EXISTS country_catalog (id TEXT NOT NULL PRIMARY KEY,iso2 TEXT NOT NULL,iso3 TEXT NOT NULL,displayName TEXT NOT NULL,callingCode TEXT NOT NULL,enabled INTEGER NOT NULL,sortOrder INTEGER NOT NULL,defaultRegion INTEGER NOT NULL,reputationPackEnabled INTEGER NOT NULL,verifiedEntitiesEnabled INTEGER NOT NULL,communityReportsEnabled INTEGER NOT NULL,safeCallbackEnabled INTEGER NOT NULL,riskPolicyId TEXT NOT NULL,isTest INTEGER NOT NULL,createdAt INTEGER NOT NULL,updatedAt INTEGER NOT NULL,version TEXT NOT NULL)");
        // Only revokedAt and revocationReason may be null; notBefore and notAfter are both
        // required, so every key row carries a full validity window.
        db.execSql("CREATE TABLE IF NOT EXISTS operational_keys (keyId TEXT NOT NULL PRIMARY KEY,algorithm TEXT NOT NULL,publicKey TEXT NOT NULL,usage TEXT NOT NULL,status TEXT NOT NULL,notBefore INTEGER NOT NULL,notAfter INTEGER NOT NULL,createdAt INTEGER NOT NULL,revokedAt INTEGER,revocationReason TEXT)");
        // ReportInsertTask inserts rows here and turns a number's PENDING rows into SUPERSEDED.
        // countryId and operation have defaults, so an insert that names neither still meets NOT
        // NULL. lastError is the only nullable column.
        db.execSql("CREATE TABLE IF NOT EXISTS pending_feedback (id TEXT NOT NULL PRIMARY KEY,number TEXT NOT NULL,category TEXT NOT NULL,positive INTEGER NOT NULL,status TEXT NOT NULL,createdAt INTEGER NOT NULL,attempts INTEGER NOT NULL,lastError TEXT, countryId TEXT NOT NULL DEFAULT 'country-mx', operation TEXT NOT NULL DEFAULT 'REPORT')");
        // The key is (id, mode), so one policy id can hold one row per mode. countryId is outside
        // the key, which is why it gets its own index below.
        db.execSql("CREATE TABLE IF NOT EXISTS regional_risk_policies (id TEXT NOT NULL, countryId TEXT NOT NULL, mode TEXT NOT NULL, warningThreshold INTEGER NOT NULL, silenceThreshold INTEGER NOT NULL, blockThreshold INTEGER NOT NULL, minBlockConfidence INTEGER NOT NULL, maxAutomaticBlockImpact INTEGER NOT NULL, enabled INTEGER NOT NULL, updatedAt INTEGER NOT NULL, version TEXT NOT NULL, PRIMARY KEY(id,mode))");
        db.execSql("CREATE TABLE IF NOT EXISTS report_category_catalog (code TEXT NOT NULL PRIMARY KEY,displayName TEXT NOT NULL,enabled INTEGER NOT NULL,sortOrder INTEGER NOT NULL,version TEXT NOT NULL)");
        // Keyed by (number, countryId), so the same number can have one row per country, and
        // writing the same pair again conflicts with the existing row. The columns from sourceType
        // onward have defaults, so inserts that omit them still meet NOT NULL.
        db.execSql("CREATE TABLE IF NOT EXISTS reputation (number TEXT NOT NULL,countryId TEXT NOT NULL,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,category TEXT NOT NULL,confirmedFraud INTEGER NOT NULL,updatedAt INTEGER NOT NULL,reportCount INTEGER NOT NULL,legitimateCount INTEGER NOT NULL,reputationVersion TEXT NOT NULL, sourceType TEXT NOT NULL DEFAULT 'LEGACY', sourceId TEXT NOT NULL DEFAULT 'legacy-migration', observedAt INTEGER NOT NULL DEFAULT 0, verifiedAt INTEGER NOT NULL DEFAULT 0, expiresAt INTEGER NOT NULL DEFAULT 0, packSequence INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(number,countryId))");
        db.execSql("CREATE TABLE IF NOT EXISTS reputation_pack_catalog (id TEXT NOT NULL PRIMARY KEY,countryId TEXT NOT NULL,version TEXT NOT NULL,enabled INTEGER NOT NULL,recordCount INTEGER NOT NULL,checksum TEXT NOT NULL,generatedAt INTEGER NOT NULL, sequence INTEGER NOT NULL DEFAULT 0, schemaVersion INTEGER NOT NULL DEFAULT 1, expiresAt INTEGER NOT NULL DEFAULT 0, keyId TEXT NOT NULL DEFAULT 'legacy-unsigned')");
        // AUTOINCREMENT stops SQLite from reusing an id even after rows are deleted, so ids only
        // grow. The timestamp index below serves queries by time.
        db.execSql("CREATE TABLE IF NOT EXISTS reputation_pack_security_events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,packId TEXT NOT NULL,countryId TEXT NOT NULL,sequence INTEGER NOT NULL,keyId TEXT NOT NULL,reason TEXT NOT NULL,timestamp INTEGER NOT NULL)");
        // Keyed by (countryId, slot), so each country holds at most one row per slot; lastError is
        // the only column allowed to be null.
        db.execSql("CREATE TABLE IF NOT EXISTS reputation_pack_state (countryId TEXT NOT NULL,slot TEXT NOT NULL,packId TEXT NOT NULL,version TEXT NOT NULL,sequence INTEGER NOT NULL,payloadSha256 TEXT NOT NULL,datasetSha256 TEXT NOT NULL,keyId TEXT NOT NULL,signatureStatus TEXT NOT NULL,status TEXT NOT NULL,recordCount INTEGER NOT NULL,createdAt INTEGER NOT NULL,validFrom INTEGER NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,lastError TEXT,PRIMARY KEY(countryId,slot))");
        // Mirrors the sixteen columns and the key of reputation but has no defaults, so every
        // insert must supply all sixteen values or fail on NOT NULL.
        db.execSql("CREATE TABLE IF NOT EXISTS reputation_previous (number TEXT NOT NULL,countryId TEXT NOT NULL,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,category TEXT NOT NULL,confirmedFraud INTEGER NOT NULL,updatedAt INTEGER NOT NULL,reportCount INTEGER NOT NULL,legitimateCount INTEGER NOT NULL,reputationVersion TEXT NOT NULL,sourceType TEXT NOT NULL,sourceId TEXT NOT NULL,observedAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,expiresAt INTEGER NOT NULL,packSequence INTEGER NOT NULL,PRIMARY KEY(number,countryId))");
        // ReportInsertTask rewrites reportedCategory on every row of a number. reportedCategory,
        // userRuleSnapshot, reputationVersion and the four trailing columns may be null.
        // decisionSource, verificationStatus, decisionLatencyMs and impact take their defaults
        // when omitted.
        db.execSql("CREATE TABLE IF NOT EXISTS screening_events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,number TEXT NOT NULL,timestamp INTEGER NOT NULL,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,action TEXT NOT NULL,category TEXT NOT NULL,reasons TEXT NOT NULL, reportedCategory TEXT, decisionSource TEXT NOT NULL DEFAULT 'NO_RISK_EVIDENCE', userRuleSnapshot TEXT, reputationVersion TEXT, verificationStatus TEXT NOT NULL DEFAULT 'UNAVAILABLE', decisionLatencyMs INTEGER NOT NULL DEFAULT 0, impact INTEGER NOT NULL DEFAULT 20, countryId TEXT, policyVersion TEXT, packVersion TEXT, securityConfigVersion TEXT)");
        db.execSql("CREATE TABLE IF NOT EXISTS security_config_state (slot TEXT NOT NULL PRIMARY KEY,sequence INTEGER NOT NULL,version TEXT NOT NULL,payloadHash TEXT NOT NULL,keyId TEXT NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,status TEXT NOT NULL)");
        db.execSql("CREATE TABLE IF NOT EXISTS sync_metadata (region TEXT NOT NULL PRIMARY KEY,version TEXT NOT NULL,generatedAt INTEGER NOT NULL,downloadedAt INTEGER NOT NULL,appliedAt INTEGER NOT NULL,recordCount INTEGER NOT NULL,checksum TEXT NOT NULL,lastError TEXT)");
        db.execSql("CREATE TABLE IF NOT EXISTS trusted_keyset_state (slot TEXT NOT NULL PRIMARY KEY,sequence INTEGER NOT NULL,payloadHash TEXT NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL)");
        // Keyed by number alone, so a number carries at most one rule of any type. expiresAt is
        // nullable, and PromptTask's rules leave it null.
        db.execSql("CREATE TABLE IF NOT EXISTS user_rules (number TEXT NOT NULL PRIMARY KEY,type TEXT NOT NULL,expiresAt INTEGER, createdAt INTEGER NOT NULL DEFAULT 0)");
        // entityId refers to a verified_entities id by value only, with no FOREIGN KEY clause.
        // EntityWriteTask deletes and reinserts these rows per countryId together with the
        // entities.
        db.execSql("CREATE TABLE IF NOT EXISTS verified_channels (id TEXT NOT NULL PRIMARY KEY,entityId TEXT NOT NULL,countryId TEXT NOT NULL,type TEXT NOT NULL,value TEXT NOT NULL,label TEXT NOT NULL,purpose TEXT NOT NULL,sourceId TEXT NOT NULL,verifiedAt INTEGER NOT NULL,expiresAt INTEGER NOT NULL,status TEXT NOT NULL,version TEXT NOT NULL)");
        db.execSql("CREATE TABLE IF NOT EXISTS verified_entities (id TEXT NOT NULL PRIMARY KEY,countryId TEXT NOT NULL,legalName TEXT NOT NULL,displayName TEXT NOT NULL,category TEXT NOT NULL,status TEXT NOT NULL,website TEXT,sourceId TEXT NOT NULL,verificationPolicyId TEXT NOT NULL,verifiedAt INTEGER NOT NULL,reviewedAt INTEGER NOT NULL,expiresAt INTEGER NOT NULL,createdAt INTEGER NOT NULL,updatedAt INTEGER NOT NULL,version TEXT NOT NULL)");
        // Keyed by (countryId, slot), so EntityWriteTask's INSERT OR REPLACE into the CANDIDATE,
        // PREVIOUS or CURRENT slot overwrites that country's row in that slot. datasetHash and
        // artifactType take their defaults when omitted.
        db.execSql("CREATE TABLE IF NOT EXISTS verified_entity_bundle_state (slot TEXT NOT NULL,bundleId TEXT NOT NULL,countryId TEXT NOT NULL,sequence INTEGER NOT NULL,version TEXT NOT NULL,payloadHash TEXT NOT NULL,keyId TEXT NOT NULL,entityCount INTEGER NOT NULL,channelCount INTEGER NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,status TEXT NOT NULL, datasetHash TEXT NOT NULL DEFAULT '', artifactType TEXT NOT NULL DEFAULT 'SNAPSHOT',PRIMARY KEY(countryId,slot))");
        db.execSql("CREATE TABLE IF NOT EXISTS verified_number_signals (numberHash TEXT NOT NULL PRIMARY KEY,name TEXT NOT NULL,category TEXT NOT NULL,updatedAt INTEGER NOT NULL, countryId TEXT NOT NULL DEFAULT 'country-mx')");
        db.execSql("CREATE INDEX IF NOT EXISTS index_country_catalog_enabled ON country_catalog(enabled)");
        // Unique: a second row with an existing iso2 makes a plain INSERT fail, while INSERT OR
        // REPLACE removes the older row instead.
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS index_country_catalog_iso2 ON country_catalog(iso2)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS index_country_catalog_iso3 ON country_catalog(iso3)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_country_catalog_sortOrder ON country_catalog(sortOrder)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_pending_feedback_createdAt ON pending_feedback(createdAt)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_pending_feedback_status ON pending_feedback(status)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_regional_risk_policies_countryId ON regional_risk_policies(countryId)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_report_category_catalog_enabled ON report_category_catalog(enabled)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_report_category_catalog_sortOrder ON report_category_catalog(sortOrder)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_reputation_countryId ON reputation(countryId)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_reputation_pack_catalog_countryId ON reputation_pack_catalog(countryId)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_reputation_pack_security_events_timestamp ON reputation_pack_security_events(timestamp)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_reputation_pack_state_packId ON reputation_pack_state(packId)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_reputation_pack_state_status ON reputation_pack_state(status)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_reputation_previous_countryId ON reputation_previous(countryId)");
        // Serves ReportInsertTask's UPDATE of screening_events, which filters by number alone.
        db.execSql("CREATE INDEX IF NOT EXISTS index_screening_events_number ON screening_events(number)");
        // Column order matters here. The index answers filters on countryId, on countryId with
        // type, or on all three, and its countryId prefix also serves EntityWriteTask's delete by
        // countryId. A filter on type or value alone cannot use it.
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_channels_countryId_type_value ON verified_channels(countryId,type,value)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_channels_entityId ON verified_channels(entityId)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_channels_status ON verified_channels(status)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_entities_countryId ON verified_entities(countryId)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_entities_displayName ON verified_entities(displayName)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_entities_legalName ON verified_entities(legalName)");
        db.execSql("CREATE INDEX IF NOT EXISTS index_verified_number_signals_countryId ON verified_number_signals(countryId)");
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS index_verified_number_signals_numberHash ON verified_number_signals(numberHash)");
    }
}
