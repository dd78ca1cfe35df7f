package work.query;

import collection.ListCollector;
import app.coroutine.Element;
import app.tasks.BillingHelper;
import core.Request;
import core.Settings;
import coroutine.JobElement;
import app.data.AccountMetadata;
import app.data.CatalogMetadata;
import app.data.CountryConfigEntity;
import db.DbUtil;
import kotlin.Unit;
import lang.UnsupportedCallError;
import network.NetworkRequest;
import sqlite.Database;
import sqlite.SqlStatement;
import app.reputation.store.WorkDatabaseUtils;
import app.reputation.store.WorkSpec;
import task.DatabaseTask;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * A DatabaseTask whose run performs one of thirty operations chosen by kind. Most of them read
 * from or write to the database passed as the argument.
 */
public final class WorkQueryTask implements DatabaseTask {
    /**
     * Fixed at construction, so one instance always performs the same operation.
     */
    public final int kind;

    /**
     * The settings argument is never read. An instance built here always has kind 1, whose run
     * throws UnsupportedCallError once its argument passes the null check.
     */
    public WorkQueryTask(Settings settings) {
        kind = 1;
    }

    /**
     * Maps state-0 workspec rows, ordered by last_enqueue_time, into a list of WorkSpec. The row
     * cap comes from the LIMIT placeholder, which is bound before any step. Returns an empty list
     * when nothing matches.
     */
    private Object getEligibleWorkSpecs(Object s) throws Exception {
        Database db = (Database) s;
        // Dereferences db so that a null argument fails with NullPointerException before prepare.
        db.getClass();
        SqlStatement statement = db.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
        // The finally closes the statement on every path, including an exception thrown while
        // mapping a row.
        try {
            statement.bindLong(200L, 1);
            int idIndex = DbUtil.getColumnIndex(statement, "id");
            int stateIndex = DbUtil.getColumnIndex(statement, "state");
            int workerClassNameIndex = DbUtil.getColumnIndex(statement, "worker_class_name");
            int inputMergerClassNameIndex = DbUtil.getColumnIndex(statement, "input_merger_class_name");
            int inputIndex = DbUtil.getColumnIndex(statement, "input");
            int outputIndex = DbUtil.getColumnIndex(statement, "output");
            int initialDelayIndex = DbUtil.getColumnIndex(statement, "initial_delay");
            int intervalDurationIndex = DbUtil.getColumnIndex(statement, "interval_duration");
            int flexDurationIndex = DbUtil.getColumnIndex(statement, "flex_duration");
            int runAttemptCountIndex = DbUtil.getColumnIndex(statement, "run_attempt_count");
            int backoffPolicyIndex = DbUtil.getColumnIndex(statement, "backoff_policy");
            int backoffDelayDurationIndex = DbUtil.getColumnIndex(statement, "backoff_delay_duration");
            int lastEnqueueTimeIndex = DbUtil.getColumnIndex(statement, "last_enqueue_time");
            int minimumRetentionDurationIndex = DbUtil.getColumnIndex(statement, "minimum_retention_duration");
            int scheduleRequestedAtIndex = DbUtil.getColumnIndex(statement, "schedule_requested_at");
            int runInForegroundIndex = DbUtil.getColumnIndex(statement, "run_in_foreground");
            int outOfQuotaPolicyIndex = DbUtil.getColumnIndex(statement, "out_of_quota_policy");
            int periodCountIndex = DbUtil.getColumnIndex(statement, "period_count");
            int generationIndex = DbUtil.getColumnIndex(statement, "generation");
            int nextScheduleTimeOverrideIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override");
            int nextScheduleTimeOverrideGenerationIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
            int stopReasonIndex = DbUtil.getColumnIndex(statement, "stop_reason");
            int traceTagIndex = DbUtil.getColumnIndex(statement, "trace_tag");
            int backoffOnSystemInterruptionsIndex = DbUtil.getColumnIndex(statement, "backoff_on_system_interruptions");
            int requiredNetworkTypeIndex = DbUtil.getColumnIndex(statement, "required_network_type");
            int requiredNetworkRequestIndex = DbUtil.getColumnIndex(statement, "required_network_request");
            int requiresChargingIndex = DbUtil.getColumnIndex(statement, "requires_charging");
            int requiresDeviceIdleIndex = DbUtil.getColumnIndex(statement, "requires_device_idle");
            int requiresBatteryNotLowIndex = DbUtil.getColumnIndex(statement, "requires_battery_not_low");
            int requiresStorageNotLowIndex = DbUtil.getColumnIndex(statement, "requires_storage_not_low");
            int triggerContentUpdateDelayIndex = DbUtil.getColumnIndex(statement, "trigger_content_update_delay");
            int triggerMaxContentDelayIndex = DbUtil.getColumnIndex(statement, "trigger_max_content_delay");
            int contentUriTriggersIndex = DbUtil.getColumnIndex(statement, "content_uri_triggers");
            ArrayList workSpecs = new ArrayList();
            while (statement.step()) {
                String id = statement.getText(idIndex);
                WorkState state = DbUtil.toWorkState((int) statement.getLong(stateIndex));
                String workClassName = statement.getText(workerClassNameIndex);
                String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                byte[] inputBlob = statement.getBlob(inputIndex);
                CountryRow input = BillingHelper.fromBytes(inputBlob);
                CountryRow output = BillingHelper.fromBytes(statement.getBlob(outputIndex));
                long initialDelay = statement.getLong(initialDelayIndex);
                long intervalDuration = statement.getLong(intervalDurationIndex);
                long flexDuration = statement.getLong(flexDurationIndex);
                int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                BackoffPolicy backoffPolicy = DbUtil.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                // Flag columns are cast to int before the nonzero test, so any nonzero value reads
                // as true. A stored 4294967296 truncates to 0 and reads as false.
                boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = DbUtil.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                int periodCount = (int) statement.getLong(periodCountIndex);
                int generation = (int) statement.getLong(generationIndex);
                long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                int stopReason = (int) statement.getLong(stopReasonIndex);
                String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                Integer backoffFlag = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                Boolean backoffOnSystemInterruptions = backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0);
                NetworkType requiredNetworkType = DbUtil.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                NetworkRequest networkRequest = DbUtil.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                // Constraints is assembled from nine columns: the network request and type, four
                // flags, two content delays and the decoded content URI triggers.
                Constraints constraints = new Constraints(networkRequest, requiredNetworkType, ((int) statement.getLong(requiresChargingIndex)) != 0, ((int) statement.getLong(requiresDeviceIdleIndex)) != 0, ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0, ((int) statement.getLong(requiresStorageNotLowIndex)) != 0, statement.getLong(triggerContentUpdateDelayIndex), statement.getLong(triggerMaxContentDelayIndex), DbUtil.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex)));
                workSpecs.add(new WorkSpec(id, state, workClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
            }
            return workSpecs;
        } finally {
            statement.close();
        }
    }

    /**
     * Reads the single account_metadata row whose id is 'current'. Every text column may come back
     * null, while updatedAt is read as a plain long.
     */
    private Object getCurrentAccount(Object s) throws Exception {
        SqlStatement statement = ((Database) s).prepare("SELECT * FROM account_metadata WHERE id='current'");
        try {
            int idIndex = DbUtil.getColumnIndex(statement, "id");
            int userIdIndex = DbUtil.getColumnIndex(statement, "userId");
            int selectedCountryIdIndex = DbUtil.getColumnIndex(statement, "selectedCountryId");
            int stateIndex = DbUtil.getColumnIndex(statement, "state");
            int updatedAtIndex = DbUtil.getColumnIndex(statement, "updatedAt");
            // No matching row means there is no current account. null is returned, and the finally
            // still closes the statement.
            if (!statement.step()) {
                return null;
            }
            String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
            String userId = statement.isNull(userIdIndex) ? null : statement.getText(userIdIndex);
            String selectedCountryId = statement.isNull(selectedCountryIdIndex) ? null : statement.getText(selectedCountryIdIndex);
            String state = statement.isNull(stateIndex) ? null : statement.getText(stateIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            return new AccountMetadata(updatedAt, id, userId, selectedCountryId, state);
        } finally {
            statement.close();
        }
    }

    /**
     * Reads the catalog_metadata row keyed 'business'. Returns null when that row is absent.
     */
    private Object getCatalogMetadata(Object s) throws Exception {
        SqlStatement statement = ((Database) s).prepare("SELECT * FROM catalog_metadata WHERE id='business'");
        try {
            int idIndex = DbUtil.getColumnIndex(statement, "id");
            int versionIndex = DbUtil.getColumnIndex(statement, "version");
            int updatedAtIndex = DbUtil.getColumnIndex(statement, "updatedAt");
            if (!statement.step()) {
                return null;
            }
            String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
            String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            return new CatalogMetadata(updatedAt, id, version);
        } finally {
            statement.close();
        }
    }

    /**
     * COUNT(*) always produces one row, so the 0 fallback applies only if step yields nothing.
     */
    private Object countCountries(Object s) throws Exception {
        SqlStatement statement = ((Database) s).prepare("SELECT COUNT(*) FROM country_catalog");
        try {
            if (statement.step()) {
                return Integer.valueOf((int) statement.getLong(0));
            }
            return 0;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns every country_catalog row, disabled ones included. Rows are sorted by sortOrder,
     * with displayName breaking ties. Returns an empty list for an empty table.
     */
    private Object getAllCountries(Object s) throws Exception {
        SqlStatement statement = ((Database) s).prepare("SELECT * FROM country_catalog ORDER BY sortOrder,displayName");
        try {
            int idIndex = DbUtil.getColumnIndex(statement, "id");
            int iso2Index = DbUtil.getColumnIndex(statement, "iso2");
            int iso3Index = DbUtil.getColumnIndex(statement, "iso3");
            int displayNameIndex = DbUtil.getColumnIndex(statement, "displayName");
            int callingCodeIndex = DbUtil.getColumnIndex(statement, "callingCode");
            int enabledIndex = DbUtil.getColumnIndex(statement, "enabled");
            int sortOrderIndex = DbUtil.getColumnIndex(statement, "sortOrder");
            int defaultRegionIndex = DbUtil.getColumnIndex(statement, "defaultRegion");
            int reputationPackEnabledIndex = DbUtil.getColumnIndex(statement, "reputationPackEnabled");
            int verifiedEntitiesEnabledIndex = DbUtil.getColumnIndex(statement, "verifiedEntitiesEnabled");
            int communityReportsEnabledIndex = DbUtil.getColumnIndex(statement, "communityReportsEnabled");
            int safeCallbackEnabledIndex = DbUtil.getColumnIndex(statement, "safeCallbackEnabled");
            int riskPolicyIdIndex = DbUtil.getColumnIndex(statement, "riskPolicyId");
            int isTestIndex = DbUtil.getColumnIndex(statement, "isTest");
            int createdAtIndex = DbUtil.getColumnIndex(statement, "createdAt");
            int updatedAtIndex = DbUtil.getColumnIndex(statement, "updatedAt");
            int versionIndex = DbUtil.getColumnIndex(statement, "version");
            ArrayList countries = new ArrayList();
            while (statement.step()) {
                String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                String iso2 = statement.isNull(iso2Index) ? null : statement.getText(iso2Index);
                String iso3 = statement.isNull(iso3Index) ? null : statement.getText(iso3Index);
                String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                String callingCode = statement.isNull(callingCodeIndex) ? null : statement.getText(callingCodeIndex);
                // isTest starts true and is cleared only for a stored 0. This matches the != 0
                // test used in getDefaultCountry.
                boolean isTest = true;
                boolean enabled = ((int) statement.getLong(enabledIndex)) != 0;
                int sortOrder = (int) statement.getLong(sortOrderIndex);
                boolean defaultRegion = ((int) statement.getLong(defaultRegionIndex)) != 0;
                boolean reputationPackEnabled = ((int) statement.getLong(reputationPackEnabledIndex)) != 0;
                boolean verifiedEntitiesEnabled = ((int) statement.getLong(verifiedEntitiesEnabledIndex)) != 0;
                boolean communityReportsEnabled = ((int) statement.getLong(communityReportsEnabledIndex)) != 0;
                boolean safeCallbackEnabled = ((int) statement.getLong(safeCallbackEnabledIndex)) != 0;
                String riskPolicyId = statement.isNull(riskPolicyIdIndex) ? null : statement.getText(riskPolicyIdIndex);
                if (((int) statement.getLong(isTestIndex)) == 0) {
                    isTest = false;
                }
                long createdAt = statement.getLong(createdAtIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
                CountryConfigEntity countryConfigEntity = new CountryConfigEntity(id, iso2, iso3, displayName, callingCode, enabled, sortOrder, defaultRegion, reputationPackEnabled, verifiedEntitiesEnabled, communityReportsEnabled, safeCallbackEnabled, riskPolicyId, isTest, createdAt, updatedAt, version);
                countries.add(countryConfigEntity);
            }
            return countries;
        } finally {
            statement.close();
        }
    }

    /**
     * Only enabled rows flagged as defaultRegion qualify, and the lowest sortOrder wins. Rows tied
     * on sortOrder have no defined order, so which of them comes back is up to SQLite. Returns
     * null when none qualify.
     */
    private Object getDefaultCountry(Object s) throws Exception {
        SqlStatement statement = ((Database) s).prepare("SELECT * FROM country_catalog WHERE defaultRegion=1 AND enabled=1 ORDER BY sortOrder LIMIT 1");
        try {
            int idIndex = DbUtil.getColumnIndex(statement, "id");
            int iso2Index = DbUtil.getColumnIndex(statement, "iso2");
            int iso3Index = DbUtil.getColumnIndex(statement, "iso3");
            int displayNameIndex = DbUtil.getColumnIndex(statement, "displayName");
            int callingCodeIndex = DbUtil.getColumnIndex(statement, "callingCode");
            int enabledIndex = DbUtil.getColumnIndex(statement, "enabled");
            int sortOrderIndex = DbUtil.getColumnIndex(statement, "sortOrder");
            int defaultRegionIndex = DbUtil.getColumnIndex(statement, "defaultRegion");
            int reputationPackEnabledIndex = DbUtil.getColumnIndex(statement, "reputationPackEnabled");
            int verifiedEntitiesEnabledIndex = DbUtil.getColumnIndex(statement, "verifiedEntitiesEnabled");
            int communityReportsEnabledIndex = DbUtil.getColumnIndex(statement, "communityReportsEnabled");
            int safeCallbackEnabledIndex = DbUtil.getColumnIndex(statement, "safeCallbackEnabled");
            int riskPolicyIdIndex = DbUtil.getColumnIndex(statement, "riskPolicyId");
            int isTestIndex = DbUtil.getColumnIndex(statement, "isTest");
            int createdAtIndex = DbUtil.getColumnIndex(statement, "createdAt");
            int updatedAtIndex = DbUtil.getColumnIndex(statement, "updatedAt");
            int versionIndex = DbUtil.getColumnIndex(statement, "version");
            if (statement.step()) {
                String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                String iso2 = statement.isNull(iso2Index) ? null : statement.getText(iso2Index);
                String iso3 = statement.isNull(iso3Index) ? null : statement.getText(iso3Index);
                String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                String callingCode = statement.isNull(callingCodeIndex) ? null : statement.getText(callingCodeIndex);
                boolean enabled = ((int) statement.getLong(enabledIndex)) != 0;
                int sortOrder = (int) statement.getLong(sortOrderIndex);
                boolean defaultRegion = ((int) statement.getLong(defaultRegionIndex)) != 0;
                boolean reputationPackEnabled = ((int) statement.getLong(reputationPackEnabledIndex)) != 0;
                boolean verifiedEntitiesEnabled = ((int) statement.getLong(verifiedEntitiesEnabledIndex)) != 0;
                boolean communityReportsEnabled = ((int) statement.getLong(communityReportsEnabledIndex)) != 0;
                boolean safeCallbackEnabled = ((int) statement.getLong(safeCallbackEnabledIndex)) != 0;
                String riskPolicyId = statement.isNull(riskPolicyIdIndex) ? null : statement.getText(riskPolicyIdIndex);
                boolean isTest = ((int) statement.getLong(isTestIndex)) != 0;
                long createdAt = statement.getLong(createdAtIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
                return new CountryConfigEntity(id, iso2, iso3, displayName, callingCode, enabled, sortOrder, defaultRegion, reputationPackEnabled, verifiedEntitiesEnabled, communityReportsEnabled, safeCallbackEnabled, riskPolicyId, isTest, createdAt, updatedAt, version);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Same mapping and ordering as getAllCountries, limited to rows with enabled=1.
     */
    private Object getEnabledCountries(Object s) throws Exception {
        SqlStatement statement = ((Database) s).prepare("SELECT * FROM country_catalog WHERE enabled=1 ORDER BY sortOrder,displayName");
        try {
            int idIndex = DbUtil.getColumnIndex(statement, "id");
            int iso2Index = DbUtil.getColumnIndex(statement, "iso2");
            int iso3Index = DbUtil.getColumnIndex(statement, "iso3");
            int displayNameIndex = DbUtil.getColumnIndex(statement, "displayName");
            int callingCodeIndex = DbUtil.getColumnIndex(statement, "callingCode");
            int enabledIndex = DbUtil.getColumnIndex(statement, "enabled");
            int sortOrderIndex = DbUtil.getColumnIndex(statement, "sortOrder");
            int defaultRegionIndex = DbUtil.getColumnIndex(statement, "defaultRegion");
            int reputationPackEnabledIndex = DbUtil.getColumnIndex(statement, "reputationPackEnabled");
            int verifiedEntitiesEnabledIndex = DbUtil.getColumnIndex(statement, "verifiedEntitiesEnabled");
            int communityReportsEnabledIndex = DbUtil.getColumnIndex(statement, "communityReportsEnabled");
            int safeCallbackEnabledIndex = DbUtil.getColumnIndex(statement, "safeCallbackEnabled");
            int riskPolicyIdIndex = DbUtil.getColumnIndex(statement, "riskPolicyId");
            int isTestIndex = DbUtil.getColumnIndex(statement, "isTest");
            int createdAtIndex = DbUtil.getColumnIndex(statement, "createdAt");
            int updatedAtIndex = DbUtil.getColumnIndex(statement, "updatedAt");
            int versionIndex = DbUtil.getColumnIndex(statement, "version");
            ArrayList countries = new ArrayList();
            while (statement.step()) {
                String id = statement.isNull(idIndex) ? null : statement.getText(idIndex);
                String iso2 = statement.isNull(iso2Index) ? null : statement.getText(iso2Index);
                String iso3 = statement.isNull(iso3Index) ? null : statement.getText(iso3Index);
                String displayName = statement.isNull(displayNameIndex) ? null : statement.getText(displayNameIndex);
                String callingCode = statement.isNull(callingCodeIndex) ? null : statement.getText(callingCodeIndex);
                boolean isTest = true;
                boolean enabled = ((int) statement.getLong(enabledIndex)) != 0;
                int sortOrder = (int) statement.getLong(sortOrderIndex);
                boolean defaultRegion = ((int) statement.getLong(defaultRegionIndex)) != 0;
                boolean reputationPackEnabled = ((int) statement.getLong(reputationPackEnabledIndex)) != 0;
                boolean verifiedEntitiesEnabled = ((int) statement.getLong(verifiedEntitiesEnabledIndex)) != 0;
                boolean communityReportsEnabled = ((int) statement.getLong(communityReportsEnabledIndex)) != 0;
                boolean safeCallbackEnabled = ((int) statement.getLong(safeCallbackEnabledIndex)) != 0;
                String riskPolicyId = statement.isNull(riskPolicyIdIndex) ? null : statement.getText(riskPolicyIdIndex);
                if (((int) statement.getLong(isTestIndex)) == 0) {
                    isTest = false;
                }
                long createdAt = statement.getLong(createdAtIndex);
                long updatedAt = statement.getLong(updatedAtIndex);
                String version = statement.isNull(versionIndex) ? null : statement.getText(versionIndex);
                CountryConfigEntity countryConfigEntity = new CountryConfigEntity(id, iso2, iso3, displayName, callingCode, enabled, sortOrder, defaultRegion, reputationPackEnabled, verifiedEntitiesEnabled, communityReportsEnabled, safeCallbackEnabled, riskPolicyId, isTest, createdAt, updatedAt, version);
                countries.add(countryConfigEntity);
            }
            return countries;
        } finally {
            statement.close();
        }
    }

    /**
     * Deletes every screening_events row and returns the changed-row count, read only after step
     * has executed the DELETE.
     */
    private Object deleteScreeningEvents(Object s) throws Exception {
        Database db = (Database) s;
        SqlStatement statement = db.prepare("DELETE FROM screening_events");
        try {
            statement.step();
            return WorkDatabaseUtils.getChangedRowCount(db);
        } finally {
            statement.close();
        }
    }

    @Override
    public final Object run(Object arg) {
        // Every kind runs inside this try. Any Throwable, including a ClassCastException from
        // passing the wrong argument type for a kind, reaches the caller as is.
        try {
            // kind selects both the type that arg is cast to and the operation. Any value outside
            // 0 to 28, negative ones included, falls through to the default branch, which counts
            // screening_events rows.
            switch (kind) {
                case 0: {
                    // The cast fails for anything that is not a Map.Entry. The getClass call below
                    // makes a null entry fail with NullPointerException before the key is read.
                    Map.Entry entry = (Map.Entry) arg;
                    entry.getClass();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Only reference arrays are expanded, so key "ids" with value new Object[]{1,
                    // 2} gives "ids : [1, 2]". Primitive arrays such as int[] are not Object[] and
                    // print with their default toString. A null value prints as "null".
                    if (value instanceof Object[]) {
                        value = Arrays.toString((Object[]) value);
                        value.getClass();
                    }
                    return key + " : " + value;
                }
                // Kind 1 dereferences the request only so that a null fails with
                // NullPointerException; any other request always ends in UnsupportedCallError(0).
                case 1: {
                    ((Request) arg).getClass();
                    throw new UnsupportedCallError(0);
                }
                case 2: {
                    // Kind 2 advances a statement owned by the caller by one row and reports
                    // whether a row was produced. It reads no column and leaves the statement
                    // open.
                    SqlStatement statement = (SqlStatement) arg;
                    statement.getClass();
                    return Boolean.valueOf(statement.step());
                }
                case 3: {
                    SqlStatement statement = (SqlStatement) arg;
                    statement.getClass();
                    // Kind 3 drains the caller's statement, taking column 0 of each row as an int.
                    // The cast truncates values outside int range, so 4294967297 becomes 1. The
                    // statement is not closed here.
                    ListCollector ids = new ListCollector();
                    while (statement.step()) {
                        ids.add((int) statement.getLong(0));
                    }
                    return WorkDatabaseUtils.build(ids);
                }
                case 4:
                    // true only when the argument is null.
                    return Boolean.valueOf(arg == null);
                case 5:
                    // Returns the argument unchanged, null included.
                    return arg;
                case 6: {
                    Element element = (Element) arg;
                    // A null element also yields null, since instanceof is false for null.
                    if (!(element instanceof JobElement)) {
                        return null;
                    }
                    return (JobElement) element;
                }
                case 7: {
                    Database db = (Database) arg;
                    db.getClass();
                    // DISTINCT lists each work_spec_id once even when several SystemIdInfo rows
                    // share it. With no ORDER BY, the list follows whatever order SQLite yields.
                    SqlStatement statement = db.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            list.add(statement.getText(0));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    Database db = (Database) arg;
                    db.getClass();
                    // Clears every WorkProgress row. Unit.INSTANCE is returned only after the
                    // finally has closed the statement.
                    SqlStatement statement = db.prepare("DELETE FROM WorkProgress");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    Database db = (Database) arg;
                    db.getClass();
                    // Kind 9 takes state-0 rows whose schedule_requested_at is not -1. Kind 11
                    // takes the state-0 rows that are -1 and have triggers, and kind 15 writes -1.
                    // All three must agree on that marker value.
                    SqlStatement statement = db.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
                    try {
                        // Column positions are resolved once by name before the loop, so the
                        // mapping holds whatever column order SELECT * returns.
                        int keyIndex = DbUtil.getColumnIndex(statement, "id");
                        int stateIndex = DbUtil.getColumnIndex(statement, "state");
                        int workerClassNameIndex = DbUtil.getColumnIndex(statement, "worker_class_name");
                        int inputMergerClassNameIndex = DbUtil.getColumnIndex(statement, "input_merger_class_name");
                        int inputIndex = DbUtil.getColumnIndex(statement, "input");
                        int outputIndex = DbUtil.getColumnIndex(statement, "output");
                        int initialDelayIndex = DbUtil.getColumnIndex(statement, "initial_delay");
                        int intervalDurationIndex = DbUtil.getColumnIndex(statement, "interval_duration");
                        int flexDurationIndex = DbUtil.getColumnIndex(statement, "flex_duration");
                        int runAttemptCountIndex = DbUtil.getColumnIndex(statement, "run_attempt_count");
                        int backoffPolicyIndex = DbUtil.getColumnIndex(statement, "backoff_policy");
                        int backoffDelayDurationIndex = DbUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int lastEnqueueTimeIndex = DbUtil.getColumnIndex(statement, "last_enqueue_time");
                        int minimumRetentionDurationIndex = DbUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int scheduleRequestedAtIndex = DbUtil.getColumnIndex(statement, "schedule_requested_at");
                        int runInForegroundIndex = DbUtil.getColumnIndex(statement, "run_in_foreground");
                        int outOfQuotaPolicyIndex = DbUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int periodCountIndex = DbUtil.getColumnIndex(statement, "period_count");
                        int generationIndex = DbUtil.getColumnIndex(statement, "generation");
                        int nextScheduleTimeOverrideIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int stopReasonIndex = DbUtil.getColumnIndex(statement, "stop_reason");
                        int traceTagIndex = DbUtil.getColumnIndex(statement, "trace_tag");
                        int backoffOnSystemInterruptionsIndex = DbUtil.getColumnIndex(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeIndex = DbUtil.getColumnIndex(statement, "required_network_type");
                        int requiredNetworkRequestIndex = DbUtil.getColumnIndex(statement, "required_network_request");
                        int requiresChargingIndex = DbUtil.getColumnIndex(statement, "requires_charging");
                        int requiresDeviceIdleIndex = DbUtil.getColumnIndex(statement, "requires_device_idle");
                        int requiresBatteryNotLowIndex = DbUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int requiresStorageNotLowIndex = DbUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayIndex = DbUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayIndex = DbUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int contentUriTriggersIndex = DbUtil.getColumnIndex(statement, "content_uri_triggers");
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            // id, worker_class_name and input_merger_class_name are read without
                            // an isNull check, unlike trace_tag. The mapping treats them as always
                            // present.
                            String id = statement.getText(keyIndex);
                            WorkState state = DbUtil.toWorkState((int) statement.getLong(stateIndex));
                            String workerClassName = statement.getText(workerClassNameIndex);
                            String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                            byte[] inputBlob = statement.getBlob(inputIndex);
                            CountryRow input = BillingHelper.fromBytes(inputBlob);
                            CountryRow output = BillingHelper.fromBytes(statement.getBlob(outputIndex));
                            long initialDelay = statement.getLong(initialDelayIndex);
                            long intervalDuration = statement.getLong(intervalDurationIndex);
                            long flexDuration = statement.getLong(flexDurationIndex);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                            BackoffPolicy backoffPolicy = DbUtil.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                            boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = DbUtil.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                            int periodCount = (int) statement.getLong(periodCountIndex);
                            int generation = (int) statement.getLong(generationIndex);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                            int stopReason = (int) statement.getLong(stopReasonIndex);
                            String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                            // backoff_on_system_interruptions stays three-valued. NULL gives null,
                            // 0 gives false, and any other stored value, for example 2, gives
                            // true.
                            Integer backoffFlag = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                            Boolean backoffOnSystemInterruptions = backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0);
                            NetworkType requiredNetworkType = DbUtil.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                            NetworkRequest requiredNetworkRequest = DbUtil.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                            Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, ((int) statement.getLong(requiresChargingIndex)) != 0, ((int) statement.getLong(requiresDeviceIdleIndex)) != 0, ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0, ((int) statement.getLong(requiresStorageNotLowIndex)) != 0, statement.getLong(triggerContentUpdateDelayIndex), statement.getLong(triggerMaxContentDelayIndex), DbUtil.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex)));
                            // WorkSpec takes its arguments by position. This list must stay in the
                            // same order as that constructor, and the same holds for Constraints
                            // above.
                            list.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    Database db = (Database) arg;
                    db.getClass();
                    // Kind 10 returns every state-1 workspec row, with no ordering.
                    SqlStatement statement = db.prepare("SELECT * FROM workspec WHERE state=1");
                    try {
                        int keyIndex = DbUtil.getColumnIndex(statement, "id");
                        int stateIndex = DbUtil.getColumnIndex(statement, "state");
                        int workerClassNameIndex = DbUtil.getColumnIndex(statement, "worker_class_name");
                        int inputMergerClassNameIndex = DbUtil.getColumnIndex(statement, "input_merger_class_name");
                        int inputIndex = DbUtil.getColumnIndex(statement, "input");
                        int outputIndex = DbUtil.getColumnIndex(statement, "output");
                        int initialDelayIndex = DbUtil.getColumnIndex(statement, "initial_delay");
                        int intervalDurationIndex = DbUtil.getColumnIndex(statement, "interval_duration");
                        int flexDurationIndex = DbUtil.getColumnIndex(statement, "flex_duration");
                        int runAttemptCountIndex = DbUtil.getColumnIndex(statement, "run_attempt_count");
                        int backoffPolicyIndex = DbUtil.getColumnIndex(statement, "backoff_policy");
                        int backoffDelayDurationIndex = DbUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int lastEnqueueTimeIndex = DbUtil.getColumnIndex(statement, "last_enqueue_time");
                        int minimumRetentionDurationIndex = DbUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int scheduleRequestedAtIndex = DbUtil.getColumnIndex(statement, "schedule_requested_at");
                        int runInForegroundIndex = DbUtil.getColumnIndex(statement, "run_in_foreground");
                        int outOfQuotaPolicyIndex = DbUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int periodCountIndex = DbUtil.getColumnIndex(statement, "period_count");
                        int generationIndex = DbUtil.getColumnIndex(statement, "generation");
                        int nextScheduleTimeOverrideIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int stopReasonIndex = DbUtil.getColumnIndex(statement, "stop_reason");
                        int traceTagIndex = DbUtil.getColumnIndex(statement, "trace_tag");
                        int backoffOnSystemInterruptionsIndex = DbUtil.getColumnIndex(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeIndex = DbUtil.getColumnIndex(statement, "required_network_type");
                        int requiredNetworkRequestIndex = DbUtil.getColumnIndex(statement, "required_network_request");
                        int requiresChargingIndex = DbUtil.getColumnIndex(statement, "requires_charging");
                        int requiresDeviceIdleIndex = DbUtil.getColumnIndex(statement, "requires_device_idle");
                        int requiresBatteryNotLowIndex = DbUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int requiresStorageNotLowIndex = DbUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayIndex = DbUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayIndex = DbUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int contentUriTriggersIndex = DbUtil.getColumnIndex(statement, "content_uri_triggers");
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            String id = statement.getText(keyIndex);
                            WorkState state = DbUtil.toWorkState((int) statement.getLong(stateIndex));
                            String workerClassName = statement.getText(workerClassNameIndex);
                            String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                            byte[] inputBlob = statement.getBlob(inputIndex);
                            CountryRow input = BillingHelper.fromBytes(inputBlob);
                            CountryRow output = BillingHelper.fromBytes(statement.getBlob(outputIndex));
                            long initialDelay = statement.getLong(initialDelayIndex);
                            long intervalDuration = statement.getLong(intervalDurationIndex);
                            long flexDuration = statement.getLong(flexDurationIndex);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                            BackoffPolicy backoffPolicy = DbUtil.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                            boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = DbUtil.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                            int periodCount = (int) statement.getLong(periodCountIndex);
                            int generation = (int) statement.getLong(generationIndex);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                            int stopReason = (int) statement.getLong(stopReasonIndex);
                            String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                            Integer backoffFlag = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                            Boolean backoffOnSystemInterruptions = backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0);
                            NetworkType requiredNetworkType = DbUtil.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                            NetworkRequest requiredNetworkRequest = DbUtil.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                            Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, ((int) statement.getLong(requiresChargingIndex)) != 0, ((int) statement.getLong(requiresDeviceIdleIndex)) != 0, ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0, ((int) statement.getLong(requiresStorageNotLowIndex)) != 0, statement.getLong(triggerContentUpdateDelayIndex), statement.getLong(triggerMaxContentDelayIndex), DbUtil.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex)));
                            list.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 11: {
                    Database db = (Database) arg;
                    db.getClass();
                    // Kind 11 takes state-0 rows carrying the -1 marker, oldest last_enqueue_time
                    // first. LENGTH(NULL) is NULL, so a row with NULL content_uri_triggers fails
                    // the test just as an empty one does.
                    SqlStatement statement = db.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
                    try {
                        int keyIndex = DbUtil.getColumnIndex(statement, "id");
                        int stateIndex = DbUtil.getColumnIndex(statement, "state");
                        int workerClassNameIndex = DbUtil.getColumnIndex(statement, "worker_class_name");
                        int inputMergerClassNameIndex = DbUtil.getColumnIndex(statement, "input_merger_class_name");
                        int inputIndex = DbUtil.getColumnIndex(statement, "input");
                        int outputIndex = DbUtil.getColumnIndex(statement, "output");
                        int initialDelayIndex = DbUtil.getColumnIndex(statement, "initial_delay");
                        int intervalDurationIndex = DbUtil.getColumnIndex(statement, "interval_duration");
                        int flexDurationIndex = DbUtil.getColumnIndex(statement, "flex_duration");
                        int runAttemptCountIndex = DbUtil.getColumnIndex(statement, "run_attempt_count");
                        int backoffPolicyIndex = DbUtil.getColumnIndex(statement, "backoff_policy");
                        int backoffDelayDurationIndex = DbUtil.getColumnIndex(statement, "backoff_delay_duration");
                        int lastEnqueueTimeIndex = DbUtil.getColumnIndex(statement, "last_enqueue_time");
                        int minimumRetentionDurationIndex = DbUtil.getColumnIndex(statement, "minimum_retention_duration");
                        int scheduleRequestedAtIndex = DbUtil.getColumnIndex(statement, "schedule_requested_at");
                        int runInForegroundIndex = DbUtil.getColumnIndex(statement, "run_in_foreground");
                        int outOfQuotaPolicyIndex = DbUtil.getColumnIndex(statement, "out_of_quota_policy");
                        int periodCountIndex = DbUtil.getColumnIndex(statement, "period_count");
                        int generationIndex = DbUtil.getColumnIndex(statement, "generation");
                        int nextScheduleTimeOverrideIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationIndex = DbUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                        int stopReasonIndex = DbUtil.getColumnIndex(statement, "stop_reason");
                        int traceTagIndex = DbUtil.getColumnIndex(statement, "trace_tag");
                        int backoffOnSystemInterruptionsIndex = DbUtil.getColumnIndex(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeIndex = DbUtil.getColumnIndex(statement, "required_network_type");
                        int requiredNetworkRequestIndex = DbUtil.getColumnIndex(statement, "required_network_request");
                        int requiresChargingIndex = DbUtil.getColumnIndex(statement, "requires_charging");
                        int requiresDeviceIdleIndex = DbUtil.getColumnIndex(statement, "requires_device_idle");
                        int requiresBatteryNotLowIndex = DbUtil.getColumnIndex(statement, "requires_battery_not_low");
                        int requiresStorageNotLowIndex = DbUtil.getColumnIndex(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayIndex = DbUtil.getColumnIndex(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayIndex = DbUtil.getColumnIndex(statement, "trigger_max_content_delay");
                        int contentUriTriggersIndex = DbUtil.getColumnIndex(statement, "content_uri_triggers");
                        ArrayList list = new ArrayList();
                        while (statement.step()) {
                            String id = statement.getText(keyIndex);
                            WorkState state = DbUtil.toWorkState((int) statement.getLong(stateIndex));
                            String workerClassName = statement.getText(workerClassNameIndex);
                            String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                            byte[] inputBlob = statement.getBlob(inputIndex);
                            CountryRow input = BillingHelper.fromBytes(inputBlob);
                            CountryRow output = BillingHelper.fromBytes(statement.getBlob(outputIndex));
                            long initialDelay = statement.getLong(initialDelayIndex);
                            long intervalDuration = statement.getLong(intervalDurationIndex);
                            long flexDuration = statement.getLong(flexDurationIndex);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                            BackoffPolicy backoffPolicy = DbUtil.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                            boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                            OutOfQuotaPolicy outOfQuotaPolicy = DbUtil.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                            int periodCount = (int) statement.getLong(periodCountIndex);
                            int generation = (int) statement.getLong(generationIndex);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                            int stopReason = (int) statement.getLong(stopReasonIndex);
                            String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                            Integer backoffFlag = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : (int) statement.getLong(backoffOnSystemInterruptionsIndex);
                            Boolean backoffOnSystemInterruptions = backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0);
                            NetworkType requiredNetworkType = DbUtil.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                            NetworkRequest requiredNetworkRequest = DbUtil.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex));
                            Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, ((int) statement.getLong(requiresChargingIndex)) != 0, ((int) statement.getLong(requiresDeviceIdleIndex)) != 0, ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0, ((int) statement.getLong(requiresStorageNotLowIndex)) != 0, statement.getLong(triggerContentUpdateDelayIndex), statement.getLong(triggerMaxContentDelayIndex), DbUtil.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex)));
                            list.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    Database db = (Database) arg;
                    db.getClass();
                    // Rows with NULL or empty content_uri_triggers are excluded by the same LENGTH
                    // rule. COUNT(*) always yields one row, so the 0 fallback is reached only if
                    // step produces none.
                    SqlStatement statement = db.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    int count;
                    try {
                        count = statement.step() ? (int) statement.getLong(0) : 0;
                    } finally {
                        statement.close();
                    }
                    return Integer.valueOf(count);
                }
                case 13: {
                    Database db = (Database) arg;
                    db.getClass();
                    // The query yields a single 0 or 1. The result is true when at least one
                    // workspec row has a state outside 2, 3 and 5, and false when no row is
                    // produced.
                    SqlStatement statement = db.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    boolean result = false;
                    try {
                        if (statement.step()) {
                            if ((int) statement.getLong(0) != 0) {
                                result = true;
                            }
                        }
                    } finally {
                        statement.close();
                    }
                    return Boolean.valueOf(result);
                }
                case 14:
                    return getEligibleWorkSpecs(arg);
                case 15: {
                    Database db = (Database) arg;
                    db.getClass();
                    // Writes the -1 marker on every row outside states 2, 3 and 5, and returns how
                    // many rows changed. The count is read after step has run the UPDATE and
                    // before the finally closes the statement.
                    SqlStatement statement = db.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
                    try {
                        statement.step();
                        return Integer.valueOf(WorkDatabaseUtils.getChangedRowCount(db));
                    } finally {
                        statement.close();
                    }
                }
                // Renders one Byte as two lowercase hex digits. 10 gives "0a" and -1 gives "ff",
                // because Formatter prints a negative Byte as its unsigned value. A null arg
                // prints "null". Arrays.copyOf hands format a fresh one-element array as its
                // varargs. Kinds 17, 18 and 21 are identical.
                case 16: {
                    Object[] args = new Object[1];
                    args[0] = (Byte) arg;
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 17: {
                    Object[] args = new Object[1];
                    args[0] = (Byte) arg;
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 18: {
                    Object[] args = new Object[1];
                    args[0] = (Byte) arg;
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 19:
                    return getCurrentAccount(arg);
                case 20: {
                    Database db = (Database) arg;
                    // Deletes all account_metadata rows, since there is no WHERE clause. It
                    // returns null rather than a count.
                    SqlStatement statement = db.prepare("DELETE FROM account_metadata");
                    try {
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 21: {
                    Object[] args = new Object[1];
                    args[0] = (Byte) arg;
                    return String.format("%02x", Arrays.copyOf(args, 1));
                }
                case 22:
                    return getCatalogMetadata(arg);
                case 23:
                    return countCountries(arg);
                case 24:
                    return getAllCountries(arg);
                case 25:
                    return getDefaultCountry(arg);
                case 26:
                    return getEnabledCountries(arg);
                case 27: {
                    Database db = (Database) arg;
                    // Deletes all country_catalog rows and returns null rather than a count.
                    SqlStatement statement = db.prepare("DELETE FROM country_catalog");
                    try {
                        statement.step();
                        return null;
                    } finally {
                        statement.close();
                    }
                }
                case 28:
                    return deleteScreeningEvents(arg);
                // Counts screening_events rows. Integer 0 is returned if step yields no row.
                default: {
                    Database db = (Database) arg;
                    SqlStatement statement = db.prepare("SELECT COUNT(*) FROM screening_events");
                    try {
                        return statement.step() ? Integer.valueOf((int) statement.getLong(0)) : Integer.valueOf(0);
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions thrown by the query helpers reach the caller unchanged and
            // unwrapped, even though run declares none. rethrowUnchecked never returns normally,
            // so the throw in front of it only gives this path an exit.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Accepts any int. Values not matched by a case select the default branch.
     */
    public WorkQueryTask(int kind) {
        this.kind = kind;
    }

    // Rethrows checked exceptions from the query helpers without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
