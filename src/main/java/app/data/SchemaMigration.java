/*
 * One VersionMigration class covers many schema steps. The constructor passes start and end to the
 * superclass and keeps variant, and migrate picks that variant's fixed list of SQL statements and
 * runs them in order through db.execSql. Variants 0 to 9 each have their own list, and every other
 * value falls to the default. Variant numbers do not follow the order in which tables appear:
 * variant 0 alters verified_entity_bundle_state, which variant 9 creates, and variant 1 alters
 * pending_feedback, which variant 3 creates. migrate opens no transaction itself.
 */
package app.data;

import migration.VersionMigration;
import storage.SqlDatabase;

public final class SchemaMigration extends VersionMigration {
  // Selects which schema step this instance applies.
  public final int variant;

  /**
   * Nothing checks variant against start and end, so each caller must pair a version range with
   * the variant that performs that step.
   */
  public SchemaMigration(int start, int end, int variant) {
    super(start, end);
    this.variant = variant;
  }

  @Override
  public final void migrate(SqlDatabase db) {
    // Each ALTER TABLE ... ADD COLUMN here is unguarded, and SQLite rejects a column that already
    // exists, so a variant must run at most once on a given database. Every NOT NULL column added
    // carries a non-null DEFAULT because SQLite refuses to add a NOT NULL column without one;
    // existing rows take that default.
    switch (variant) {
      case 0:
        // Existing bundle rows get an empty datasetHash and artifactType 'SNAPSHOT'; this table
        // only exists once variant 9 has run.
        db.execSql(
          "ALTER TABLE verified_entity_bundle_state ADD COLUMN datasetHash TEXT NOT NULL DEFAULT ''");
        db.execSql(
          "ALTER TABLE verified_entity_bundle_state ADD COLUMN artifactType TEXT NOT NULL DEFAULT 'SNAPSHOT'");
        return;
      case 1:
        // The countryId column must exist before the UPDATE below fills it; until then every row
        // holds the default 'country-mx'.
        db.execSql(
          "ALTER TABLE pending_feedback ADD COLUMN countryId TEXT NOT NULL DEFAULT 'country-mx'");
        db.execSql(
          "ALTER TABLE pending_feedback ADD COLUMN operation TEXT NOT NULL DEFAULT 'REPORT'");
        // For each feedback row, takes the countryId of the newest screening_events row (highest
        // timestamp) that has the same number and a non-null countryId. COALESCE falls back to
        // 'country-mx' when no such row exists. Example: events for that number at timestamp 100
        // with country-x and at 200 with null give country-x. screening_events must already have
        // countryId, which variant 6 adds.
        db.execSql(
          "UPDATE pending_feedback SET countryId=COALESCE((SELECT countryId FROM screening_events WHERE screening_events.number=pending_feedback.number AND countryId IS NOT NULL ORDER BY timestamp DESC LIMIT 1),'country-mx')");
        return;
      case 2:
        // Nullable column with no default, so existing rows read NULL.
        db.execSql("ALTER TABLE screening_events ADD COLUMN reportedCategory TEXT");
        return;
      case 3:
        db.execSql(
          "ALTER TABLE screening_events ADD COLUMN decisionSource TEXT NOT NULL DEFAULT 'NO_RISK_EVIDENCE'");
        db.execSql("ALTER TABLE screening_events ADD COLUMN userRuleSnapshot TEXT");
        db.execSql("ALTER TABLE screening_events ADD COLUMN reputationVersion TEXT");
        db.execSql(
          "ALTER TABLE screening_events ADD COLUMN verificationStatus TEXT NOT NULL DEFAULT 'UNAVAILABLE'");
        db.execSql(
          "ALTER TABLE screening_events ADD COLUMN decisionLatencyMs INTEGER NOT NULL DEFAULT 0");
        // Renames the legacy rule types in place; rows whose type is neither 'ALLOW' nor 'BLOCK'
        // are left as they are. The two updates do not interact, because neither new value matches
        // the other statement's WHERE clause.
        db.execSql("UPDATE user_rules SET type='ALLOW_ALWAYS' WHERE type='ALLOW'");
        db.execSql("UPDATE user_rules SET type='BLOCK_ALWAYS' WHERE type='BLOCK'");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN reportCount INTEGER NOT NULL DEFAULT 0");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN legitimateCount INTEGER NOT NULL DEFAULT 0");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN reputationVersion TEXT NOT NULL DEFAULT 'legacy'");
        // The CREATE statements in this step use IF NOT EXISTS, so a table or index already
        // present is kept as it is, and its columns are not compared with these definitions.
        db.execSql(
          "CREATE TABLE IF NOT EXISTS sync_metadata (region TEXT NOT NULL PRIMARY KEY,version TEXT NOT NULL,generatedAt INTEGER NOT NULL,downloadedAt INTEGER NOT NULL,appliedAt INTEGER NOT NULL,recordCount INTEGER NOT NULL,checksum TEXT NOT NULL,lastError TEXT)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS pending_feedback (id TEXT NOT NULL PRIMARY KEY,number TEXT NOT NULL,category TEXT NOT NULL,positive INTEGER NOT NULL,status TEXT NOT NULL,createdAt INTEGER NOT NULL,attempts INTEGER NOT NULL,lastError TEXT)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_pending_feedback_status ON pending_feedback(status)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_pending_feedback_createdAt ON pending_feedback(createdAt)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS verified_entities (numberHash TEXT NOT NULL PRIMARY KEY,name TEXT NOT NULL,category TEXT NOT NULL,updatedAt INTEGER NOT NULL)");
        db.execSql(
          "CREATE UNIQUE INDEX IF NOT EXISTS index_verified_entities_numberHash ON verified_entities(numberHash)");
        return;
      case 4:
        // Existing screening events receive impact 20, and so do new rows unless a value is given.
        db.execSql(
          "ALTER TABLE screening_events ADD COLUMN impact INTEGER NOT NULL DEFAULT 20");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_screening_events_number ON screening_events(number)");
        return;
      case 5:
        db.execSql(
          "ALTER TABLE verified_entities ADD COLUMN countryId TEXT NOT NULL DEFAULT 'country-mx'");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_verified_entities_countryId ON verified_entities(countryId)");
        // SQLite cannot change a table's primary key with ALTER TABLE, so reputation is rebuilt:
        // create reputation_v5 keyed on (number, countryId), copy the rows, drop the old table,
        // rename. reputation_v5 is created without IF NOT EXISTS, so a leftover table of that name
        // makes this step fail.
        db.execSql(
          "CREATE TABLE reputation_v5 (number TEXT NOT NULL,countryId TEXT NOT NULL,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,category TEXT NOT NULL,confirmedFraud INTEGER NOT NULL,updatedAt INTEGER NOT NULL,reportCount INTEGER NOT NULL,legitimateCount INTEGER NOT NULL,reputationVersion TEXT NOT NULL,PRIMARY KEY(number,countryId))");
        // The SELECT lists columns by position to match reputation_v5 and places the literal
        // 'country-mx' second, so every copied row is assigned to that country. It reads
        // reportCount, legitimateCount and reputationVersion, which variant 3 adds, so variant 3
        // must have run first.
        db.execSql(
          "INSERT INTO reputation_v5 SELECT number,'country-mx',risk,confidence,category,confirmedFraud,updatedAt,reportCount,legitimateCount,reputationVersion FROM reputation");
        // Dropping reputation also drops its indexes, so index_reputation_countryId is created
        // after the rename, on the new table.
        db.execSql("DROP TABLE reputation");
        db.execSql("ALTER TABLE reputation_v5 RENAME TO reputation");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_reputation_countryId ON reputation(countryId)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS country_catalog (id TEXT NOT NULL PRIMARY KEY,iso2 TEXT NOT NULL,iso3 TEXT NOT NULL,displayName TEXT NOT NULL,callingCode TEXT NOT NULL,enabled INTEGER NOT NULL,sortOrder INTEGER NOT NULL,defaultRegion INTEGER NOT NULL,reputationPackEnabled INTEGER NOT NULL,verifiedEntitiesEnabled INTEGER NOT NULL,communityReportsEnabled INTEGER NOT NULL,safeCallbackEnabled INTEGER NOT NULL,riskPolicyId TEXT NOT NULL,isTest INTEGER NOT NULL,createdAt INTEGER NOT NULL,updatedAt INTEGER NOT NULL,version TEXT NOT NULL)");
        db.execSql(
          "CREATE UNIQUE INDEX IF NOT EXISTS index_country_catalog_iso2 ON country_catalog(iso2)");
        db.execSql(
          "CREATE UNIQUE INDEX IF NOT EXISTS index_country_catalog_iso3 ON country_catalog(iso3)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_country_catalog_enabled ON country_catalog(enabled)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_country_catalog_sortOrder ON country_catalog(sortOrder)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS regional_risk_policies (id TEXT NOT NULL, countryId TEXT NOT NULL, mode TEXT NOT NULL, warningThreshold INTEGER NOT NULL, silenceThreshold INTEGER NOT NULL, blockThreshold INTEGER NOT NULL, minBlockConfidence INTEGER NOT NULL, maxAutomaticBlockImpact INTEGER NOT NULL, enabled INTEGER NOT NULL, updatedAt INTEGER NOT NULL, version TEXT NOT NULL, PRIMARY KEY(id,mode))");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_regional_risk_policies_countryId ON regional_risk_policies(countryId)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS reputation_pack_catalog (id TEXT NOT NULL PRIMARY KEY,countryId TEXT NOT NULL,version TEXT NOT NULL,enabled INTEGER NOT NULL,recordCount INTEGER NOT NULL,checksum TEXT NOT NULL,generatedAt INTEGER NOT NULL)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_reputation_pack_catalog_countryId ON reputation_pack_catalog(countryId)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS report_category_catalog (code TEXT NOT NULL PRIMARY KEY,displayName TEXT NOT NULL,enabled INTEGER NOT NULL,sortOrder INTEGER NOT NULL,version TEXT NOT NULL)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_report_category_catalog_enabled ON report_category_catalog(enabled)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_report_category_catalog_sortOrder ON report_category_catalog(sortOrder)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS catalog_metadata (id TEXT NOT NULL PRIMARY KEY,version TEXT NOT NULL,updatedAt INTEGER NOT NULL)");
        return;
      case 6:
        // All three new columns are nullable without defaults, so existing events read NULL.
        db.execSql("ALTER TABLE screening_events ADD COLUMN countryId TEXT");
        db.execSql("ALTER TABLE screening_events ADD COLUMN policyVersion TEXT");
        db.execSql("ALTER TABLE screening_events ADD COLUMN packVersion TEXT");
        return;
      case 7:
        // Existing reputation rows are marked sourceType 'LEGACY' and sourceId 'legacy-migration',
        // with observedAt, verifiedAt, expiresAt and packSequence at 0.
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN sourceType TEXT NOT NULL DEFAULT 'LEGACY'");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN sourceId TEXT NOT NULL DEFAULT 'legacy-migration'");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN observedAt INTEGER NOT NULL DEFAULT 0");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN verifiedAt INTEGER NOT NULL DEFAULT 0");
        db.execSql("ALTER TABLE reputation ADD COLUMN expiresAt INTEGER NOT NULL DEFAULT 0");
        db.execSql(
          "ALTER TABLE reputation ADD COLUMN packSequence INTEGER NOT NULL DEFAULT 0");
        db.execSql(
          "ALTER TABLE reputation_pack_catalog ADD COLUMN sequence INTEGER NOT NULL DEFAULT 0");
        db.execSql(
          "ALTER TABLE reputation_pack_catalog ADD COLUMN schemaVersion INTEGER NOT NULL DEFAULT 1");
        db.execSql(
          "ALTER TABLE reputation_pack_catalog ADD COLUMN expiresAt INTEGER NOT NULL DEFAULT 0");
        // Packs already in the catalog get keyId 'legacy-unsigned' and schemaVersion 1.
        db.execSql(
          "ALTER TABLE reputation_pack_catalog ADD COLUMN keyId TEXT NOT NULL DEFAULT 'legacy-unsigned'");
        // reputation_previous repeats the sixteen columns that reputation has after the statements
        // above, in the same order and with the same (number, countryId) key.
        db.execSql(
          "CREATE TABLE IF NOT EXISTS reputation_previous (number TEXT NOT NULL,countryId TEXT NOT NULL,risk INTEGER NOT NULL,confidence INTEGER NOT NULL,category TEXT NOT NULL,confirmedFraud INTEGER NOT NULL,updatedAt INTEGER NOT NULL,reportCount INTEGER NOT NULL,legitimateCount INTEGER NOT NULL,reputationVersion TEXT NOT NULL,sourceType TEXT NOT NULL,sourceId TEXT NOT NULL,observedAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,expiresAt INTEGER NOT NULL,packSequence INTEGER NOT NULL,PRIMARY KEY(number,countryId))");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_reputation_previous_countryId ON reputation_previous(countryId)");
        // One row per (countryId, slot), so each country holds at most one pack state per slot.
        db.execSql(
          "CREATE TABLE IF NOT EXISTS reputation_pack_state (countryId TEXT NOT NULL,slot TEXT NOT NULL,packId TEXT NOT NULL,version TEXT NOT NULL,sequence INTEGER NOT NULL,payloadSha256 TEXT NOT NULL,datasetSha256 TEXT NOT NULL,keyId TEXT NOT NULL,signatureStatus TEXT NOT NULL,status TEXT NOT NULL,recordCount INTEGER NOT NULL,createdAt INTEGER NOT NULL,validFrom INTEGER NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,lastError TEXT,PRIMARY KEY(countryId,slot))");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_reputation_pack_state_status ON reputation_pack_state(status)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_reputation_pack_state_packId ON reputation_pack_state(packId)");
        // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted.
        db.execSql(
          "CREATE TABLE IF NOT EXISTS reputation_pack_security_events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,packId TEXT NOT NULL,countryId TEXT NOT NULL,sequence INTEGER NOT NULL,keyId TEXT NOT NULL,reason TEXT NOT NULL,timestamp INTEGER NOT NULL)");
        db.execSql(
          "CREATE INDEX IF NOT EXISTS index_reputation_pack_security_events_timestamp ON reputation_pack_security_events(timestamp)");
        return;
      case 8:
        db.execSql("ALTER TABLE screening_events ADD COLUMN securityConfigVersion TEXT");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS trusted_keyset_state (slot TEXT NOT NULL PRIMARY KEY,sequence INTEGER NOT NULL,payloadHash TEXT NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL)");
        // revokedAt and revocationReason are the only columns in this table that may be NULL.
        db.execSql(
          "CREATE TABLE IF NOT EXISTS operational_keys (keyId TEXT NOT NULL PRIMARY KEY,algorithm TEXT NOT NULL,publicKey TEXT NOT NULL,usage TEXT NOT NULL,status TEXT NOT NULL,notBefore INTEGER NOT NULL,notAfter INTEGER NOT NULL,createdAt INTEGER NOT NULL,revokedAt INTEGER,revocationReason TEXT)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS security_config_state (slot TEXT NOT NULL PRIMARY KEY,sequence INTEGER NOT NULL,version TEXT NOT NULL,payloadHash TEXT NOT NULL,keyId TEXT NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,status TEXT NOT NULL)");
        db.execSql(
          "CREATE TABLE IF NOT EXISTS account_metadata (id TEXT NOT NULL PRIMARY KEY,userId TEXT NOT NULL,selectedCountryId TEXT,state TEXT NOT NULL,updatedAt INTEGER NOT NULL)");
        return;
      case 9:
        // SQLite keeps a renamed table's indexes under their old names, and index names must be
        // unique within the database. The old indexes are therefore dropped and recreated under
        // verified_number_signals names. That drop must come before
        // index_verified_entities_countryId is created again on the new verified_entities table,
        // or that CREATE INDEX would fail on the existing name.
        db.execSql(
          "ALTER TABLE verified_entities RENAME TO verified_number_signals");
        db.execSql("DROP INDEX IF EXISTS index_verified_entities_numberHash");
        db.execSql("DROP INDEX IF EXISTS index_verified_entities_countryId");
        db.execSql(
          "CREATE UNIQUE INDEX index_verified_number_signals_numberHash ON verified_number_signals(numberHash)");
        db.execSql(
          "CREATE INDEX index_verified_number_signals_countryId ON verified_number_signals(countryId)");
        // The name verified_entities is free after the rename and is reused for a different, empty
        // table keyed by id. From here on the CREATE statements have no IF NOT EXISTS, so any
        // existing object with one of these names makes the step fail.
        db.execSql(
          "CREATE TABLE verified_entities (id TEXT NOT NULL PRIMARY KEY,countryId TEXT NOT NULL,legalName TEXT NOT NULL,displayName TEXT NOT NULL,category TEXT NOT NULL,status TEXT NOT NULL,website TEXT,sourceId TEXT NOT NULL,verificationPolicyId TEXT NOT NULL,verifiedAt INTEGER NOT NULL,reviewedAt INTEGER NOT NULL,expiresAt INTEGER NOT NULL,createdAt INTEGER NOT NULL,updatedAt INTEGER NOT NULL,version TEXT NOT NULL)");
        db.execSql(
          "CREATE INDEX index_verified_entities_countryId ON verified_entities(countryId)");
        db.execSql(
          "CREATE INDEX index_verified_entities_displayName ON verified_entities(displayName)");
        db.execSql(
          "CREATE INDEX index_verified_entities_legalName ON verified_entities(legalName)");
        db.execSql(
          "CREATE TABLE verified_channels (id TEXT NOT NULL PRIMARY KEY,entityId TEXT NOT NULL,countryId TEXT NOT NULL,type TEXT NOT NULL,value TEXT NOT NULL,label TEXT NOT NULL,purpose TEXT NOT NULL,sourceId TEXT NOT NULL,verifiedAt INTEGER NOT NULL,expiresAt INTEGER NOT NULL,status TEXT NOT NULL,version TEXT NOT NULL)");
        db.execSql(
          "CREATE INDEX index_verified_channels_entityId ON verified_channels(entityId)");
        db.execSql(
          "CREATE INDEX index_verified_channels_countryId_type_value ON verified_channels(countryId,type,value)");
        db.execSql(
          "CREATE INDEX index_verified_channels_status ON verified_channels(status)");
        db.execSql(
          "CREATE TABLE verified_entity_bundle_state (slot TEXT NOT NULL,bundleId TEXT NOT NULL,countryId TEXT NOT NULL,sequence INTEGER NOT NULL,version TEXT NOT NULL,payloadHash TEXT NOT NULL,keyId TEXT NOT NULL,entityCount INTEGER NOT NULL,channelCount INTEGER NOT NULL,expiresAt INTEGER NOT NULL,verifiedAt INTEGER NOT NULL,status TEXT NOT NULL,PRIMARY KEY(countryId,slot))");
        return;
      default:
        // Runs for every variant outside 0 to 9, negative ones included; existing rules get
        // createdAt 0.
        db.execSql("ALTER TABLE user_rules ADD COLUMN createdAt INTEGER NOT NULL DEFAULT 0");
        return;
    }
  }
}
