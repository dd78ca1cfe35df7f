/*
 * Two roles share one class, and the constructor chooses between them. Built on the database, it
 * runs country lookups through DbUtil.performBlocking with WorkQueryTask or ReputationDbWork.
 * Built on a j3.h_2 and a channel name, it is a BasicMessageReply whose c passes the reply's
 * outcome to d. The fields change meaning between the roles, so each method works only on an
 * instance from the matching constructor.
 */
package app.data;

import app.reputation.store.EntityInsertAdapter;
import app.reputation.store.ReputationDbWork;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import util.DbUtil;
import work.query.WorkQueryTask;

/**
 * The DAO behind CallGuardDatabase.countryDao(): the reputation insert adapter, and the country
 * lookups its callers make through the same accessor. database and db are the same database.
 */
public final class ReputationDao implements io.flutter.plugin.common.BasicMessageReply {
    public final Object database;
    public final Object db;
    public final Object cache;

    public ReputationDao(CallGuardDatabase_Impl database) {
        this.database = database;
        this.db = database;
        // cache is the kind-15 adapter, which writes reputation rows.
        this.cache = new EntityInsertAdapter(15);
    }

    /**
     * The reply adapter of HistoryEventsFlutterApi.historyChanged (the same minified class): database
     * holds the waiting continuation and db the channel name.
     */
    public ReputationDao(j3.h_2 continuation, String channelName) {
        this.database = continuation;
        this.db = channelName;
        this.cache = null;
    }

    /** The UI's answer: a list of more than one element is [code, message, details], no list no UI. */
    @Override
    public void c(Object reply) {
        j3.h_2 continuation = (j3.h_2) this.database;
        // Anything that is not a list, null included, becomes a channel-error failure whose
        // message quotes db.
        if (!(reply instanceof java.util.List)) {
            continuation.d(kotlin.ResultKt.createFailure(new app.callguard.CallGuardError("channel-error", "Unable to establish connection on channel: '" + db + "'.", "")));
        } else if (((java.util.List) reply).size() > 1) {
            java.util.List error = (java.util.List) reply;
            continuation.d(kotlin.ResultKt.createFailure(new app.callguard.CallGuardError((String) error.get(0), (String) error.get(1), error.get(2))));
        } else {
            continuation.d(kotlin.Unit.INSTANCE);
        }
    }

    /** The enabled default country with the lowest sort order, or null. */
    public CountryConfigEntity getDefault() {
        // The lookups cast the database field, so on an instance made by the reply constructor
        // they throw ClassCastException.
        return (CountryConfigEntity) DbUtil.performBlocking((CallGuardDatabase_Impl) this.database, true, false, new WorkQueryTask(25));
    }

    /**
     * defaultCountry and getDefaultCountry return exactly what getDefault returns.
     */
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

    /**
     * Same result as findById.
     */
    public CountryConfigEntity findCountry(String countryId) {
        return findById(countryId);
    }
}
