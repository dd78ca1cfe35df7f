package app.data;

import app.reputation.store.BoundedCache;
import app.reputation.store.ReputationDbWork;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import util.DbUtil;
import work.query.WorkQueryTask;

/**
 * The DAO behind CallGuardDatabase.countryDao(): the reputation insert adapter, and the country
 * lookups its callers make through the same accessor. database and db are the same database.
 */
public final class ReputationDao {
    public final Object database;
    public final Object db;
    public final Object cache;

    public ReputationDao(CallGuardDatabase_Impl database) {
        this.database = database;
        this.db = database;
        this.cache = new BoundedCache(15);
    }

    /** The enabled default country with the lowest sort order, or null. */
    public CountryConfigEntity getDefault() {
        return (CountryConfigEntity) DbUtil.performBlocking((CallGuardDatabase_Impl) this.database, true, false, new WorkQueryTask(25));
    }

    public CountryConfigEntity defaultCountry() {
        return getDefault();
    }

    public CountryConfigEntity getDefaultCountry() {
        return getDefault();
    }

    /** The country with this id, enabled or not, or null. */
    public CountryConfigEntity findById(String countryId) {
        return (CountryConfigEntity) DbUtil.performBlocking((CallGuardDatabase_Impl) this.database, true, false, new ReputationDbWork(countryId, 19));
    }

    public CountryConfigEntity findCountry(String countryId) {
        return findById(countryId);
    }
}
