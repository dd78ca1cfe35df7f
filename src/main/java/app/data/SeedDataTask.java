/*
 * Seeds the local catalog in one run: a country config for MX, four regional risk policies for it,
 * seven report categories and one catalog metadata record. All of them carry the same timestamp
 * and the marker safe-local-1. Each group goes to its own DAO through a separate blocking
 * DbUtil.performBlocking call with an ActionRunner, in the order country, policies, categories,
 * metadata. The policies and the country both refer to the ids policy-mx and country-mx.
 */
package app.data;

import kotlin.collections.CollectionsKt;
import dbutil.DbUtil;
import java.util.List;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import network.constraints.ActionRunner;

public final class SeedDataTask implements Runnable {

    public final CallGuardDatabase database;

    public final long timestamp;

    public SeedDataTask(CallGuardDatabase db, long currentTimeMillis) {
        this.database = db;
        this.timestamp = currentTimeMillis;
    }

    @Override
    public final void run() {
        CallGuardDatabase db = this.database;
        // The store returned by historyDao is the one that receives the country list.
        SecureAccountStore countryCatalogDao = db.historyDao();
        // Every seeded row uses this one value for all of its timestamp fields, so a single run
        // stamps every row alike.
        long now = this.timestamp;
        List countries = DbUtil.listOf(new CountryConfigEntity("country-mx", "MX", "MEX", "México", "+52", true, 10, true, true, false, true, false, "policy-mx", false, now, now, "safe-local-1"));
        DbUtil.performBlocking((CallGuardDatabase_Impl) countryCatalogDao.database, false, true, new ActionRunner(12, countryCatalogDao, countries));
        KeyboardStateHandler policyDao = db.channelDao();
        // All four policies share the id policy-mx and differ in their mode string; CUSTOM carries
        // the same numbers as BALANCED.
        List policies = CollectionsKt.listOf(new RegionalRiskPolicyEntity[]{new RegionalRiskPolicyEntity("policy-mx", "country-mx", "GENTLE", 55, 75, 95, 90, 30, true, now, "safe-local-1"), new RegionalRiskPolicyEntity("policy-mx", "country-mx", "BALANCED", 45, 60, 85, 70, 45, true, now, "safe-local-1"), new RegionalRiskPolicyEntity("policy-mx", "country-mx", "PROTECTOR", 40, 55, 80, 70, 55, true, now, "safe-local-1"), new RegionalRiskPolicyEntity("policy-mx", "country-mx", "CUSTOM", 45, 60, 85, 70, 45, true, now, "safe-local-1")});
        DbUtil.performBlocking((CallGuardDatabase_Impl) policyDao.database, false, true, new ActionRunner(17, policyDao, policies));
        SessionHolder categoryDao = db.keyDao();
        // The integer field after each label rises by 10 per category, from 10 for FRAUD to 70 for
        // TELEMARKETING.
        List categories = CollectionsKt.listOf(new ReportCategoryEntity[]{new ReportCategoryEntity("FRAUD", "Fraude", true, 10, "safe-local-1"), new ReportCategoryEntity("EXTORTION", "Extorsión", true, 20, "safe-local-1"), new ReportCategoryEntity("PHISHING", "Suplantación", true, 30, "safe-local-1"), new ReportCategoryEntity("HARASSMENT", "Acoso", true, 40, "safe-local-1"), new ReportCategoryEntity("ROBOCALL", "Llamada automática", true, 50, "safe-local-1"), new ReportCategoryEntity("SPAM", "Spam", true, 60, "safe-local-1"), new ReportCategoryEntity("TELEMARKETING", "Telemarketing", true, 70, "safe-local-1")});
        // The database for this DAO is read from its owner field, whereas the other DAOs expose a
        // database field.
        DbUtil.performBlocking((CallGuardDatabase_Impl) categoryDao.owner, false, true, new ActionRunner(18, categoryDao, categories));
        ResultDispatcher catalogMetadataDao = db.reputationDao();
        CatalogMetadata metadata = new CatalogMetadata("safe-local-1", now);
        // The metadata goes in as a single object, not as a list like the other groups.
        DbUtil.performBlocking((CallGuardDatabase_Impl) catalogMetadataDao.database, false, true, new ActionRunner(11, catalogMetadataDao, metadata));
    }
}
