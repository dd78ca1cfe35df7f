/*
 * Rewrites the catalog tables from one CatalogPayload on the connection it is handed. Four
 * preparatory queries run first, then countries, policies, packs and report categories go through
 * RowWriter in list order, and the catalog_metadata row is written last. A statement that throws
 * ends execute, so the tables after it and the metadata row are left unwritten.
 */
package app.data;

import sql.Database;
import task.DatabaseTask;
import work.query.WorkQueryTask;

/**
 * The catalog write of SyncDeviceTask kind 6: replaces the countries, risk policies, pack
 * descriptors and report categories with a verified catalog and records its version.
 */
public final class CatalogWriter implements DatabaseTask {
    public final CatalogPayload catalog;

    public CatalogWriter(CatalogPayload catalog) {
        this.catalog = catalog;
    }

    @Override
    public final Object execute(Object connection) {
        Database db = (Database) connection;
        // These four queries run ahead of every insert, so the rows written below meet the tables
        // as those queries leave them.
        new WorkQueryTask(27).execute(db);
        new StoreQuery(6).execute(db);
        new StoreQuery(10).execute(db);
        new StoreQuery(8).execute(db);
        // Each element is cast to its entity type, so an element of another type throws
        // ClassCastException at that row.
        for (Object item : catalog.countries) {
            CountryConfigEntity c = (CountryConfigEntity) item;
            // Countries use a plain INSERT, so a row that conflicts with one already in
            // country_catalog makes RowWriter throw rather than replace it. The 17 arguments bind
            // in the statement's column order.
            RowWriter.write(db, "INSERT INTO country_catalog (id, iso2, iso3, displayName, callingCode, enabled, sortOrder, defaultRegion, reputationPackEnabled, verifiedEntitiesEnabled, communityReportsEnabled, safeCallbackEnabled, riskPolicyId, isTest, createdAt, updatedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    c.id, c.iso2, c.iso3, c.displayName, c.callingCode, c.enabled, c.sortOrder, c.defaultRegion,
                    c.reputationPackEnabled, c.verifiedEntitiesEnabled, c.communityReportsEnabled, c.safeCallbackEnabled,
                    c.riskPolicyId, c.isTest, c.createdAt, c.updatedAt, c.version);
        }
        // Policies, packs and categories use INSERT OR REPLACE, so a row with an existing key
        // overwrites it instead of failing.
        for (Object item : catalog.policies) {
            RegionalRiskPolicyEntity p = (RegionalRiskPolicyEntity) item;
            RowWriter.write(db, "INSERT OR REPLACE INTO regional_risk_policies (id, countryId, mode, warningThreshold, silenceThreshold, blockThreshold, minBlockConfidence, maxAutomaticBlockImpact, enabled, updatedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    p.id, p.countryId, p.mode, p.warningThreshold, p.silenceThreshold, p.blockThreshold,
                    p.minBlockConfidence, p.maxAutomaticBlockImpact, p.enabled, p.updatedAt, p.version);
        }
        for (Object item : catalog.packs) {
            ReputationPackDescriptorEntity p = (ReputationPackDescriptorEntity) item;
            RowWriter.write(db, "INSERT OR REPLACE INTO reputation_pack_catalog (id, countryId, version, enabled, recordCount, checksum, generatedAt, sequence, schemaVersion, expiresAt, keyId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    p.id, p.countryId, p.version, p.enabled, p.recordCount, p.checksum, p.generatedAt, p.sequence,
                    p.schemaVersion, p.expiresAt, p.keyId);
        }
        for (Object item : catalog.reportCategories) {
            ReportCategoryEntity r = (ReportCategoryEntity) item;
            RowWriter.write(db, "INSERT OR REPLACE INTO report_category_catalog (code, displayName, enabled, sortOrder, version) VALUES (?, ?, ?, ?, ?)",
                    r.code, r.displayName, r.enabled, r.sortOrder, r.version);
        }
        // The catalog metadata row that WorkQueryTask(22) reads back.
        RowWriter.write(db, "INSERT OR REPLACE INTO catalog_metadata (id, version, updatedAt) VALUES (?, ?, ?)",
                "business", catalog.version, catalog.updatedAt);
        // DatabaseTask requires a result, and this task has none to return.
        return null;
    }
}
