/*
 * Runs one of twelve account, status, history and rule operations against a CallGuardRepository,
 * chosen by the label fixed at construction. invoke makes a fresh instance with the same
 * repository and label, bound to the continuation it is given, and runs invokeSuspend on it
 * straight away with Unit. invokeSuspend does the chosen operation's work in sequence: API client
 * calls, database queries through DbUtil.runInDatabase, and SharedPreferences reads. It returns a
 * DTO, snapshot or list. Neither field changes after construction, so instances hold no mutable
 * state between calls. Any throwable from any branch leaves through rethrow unchanged, without
 * being wrapped.
 */
package app.callguard;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.PowerManager;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiClient;
import app.callguard.policy.CallGuardRepository;
import io.flutter.embedding.android.AppContextHolder;
import app.data.AccountMetadata;
import app.data.CatalogMetadata;
import app.data.CountryConfigEntity;
import app.data.SignedConfigImporter;
import app.data.DatabaseQueryAction;
import app.data.EntityQueries;
import app.data.MessageChannelHandler;
import app.data.ReputationDao;
import app.data.ReputationEntity;
import app.data.ReputationPackState;
import app.data.Retention;
import app.data.ScreeningEvent;
import app.data.DatabaseOpenHelper;
import app.data.SecurityConfigState;
import app.data.StoreQuery;
import app.data.SyncMetadata;
import app.data.TrustedKeysetState;
import app.data.UserRule;
import app.data.EntityWriter;
import app.data.ResultDispatcher;
import app.data.VerifiedEntityBundleState;
import app.reputation.store.EntityQuery;
import app.reputation.store.ListQuery;
import app.tasks.ContactNameMapper;
import app.util.DbUtil;
import work.query.TaskWrapper;
import work.query.WorkQueryTask;
import c3.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.Result.Failure;
import p2.Pair;
import kotlin.Unit;
import app.coroutine.Continuation;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import mx.drateto.callguard.screening.CallGuardScreeningService;

import org.json.JSONObject;

import v2.SuspendLambda;

/**
 * A one-argument function whose argument is the completion continuation. The label decides which
 * repository operation runs. Labels 0 and 9 share the same local sign-out clearing. Labels 2 and
 * 10 both end in a region snapshot.
 */
public final class SettingsContinuation extends SuspendLambda implements Function1 {
    /**
     * Picks the branch in both invoke and invokeSuspend. Values 0 to 10 map to their own case. In
     * invoke, any other value becomes 11, which lands in invokeSuspend's default branch.
     */
    public final int label;
    /**
     * The single source for every branch of the API client, the database, the preferences, the
     * role manager and the host application context.
     */
    public final CallGuardRepository repository;

    /**
     * Arity 1 is passed to the superclass because the function takes exactly one argument, the
     * completion.
     */
    public SettingsContinuation(CallGuardRepository repository, Continuation completion, int label) {
        super(1, completion);
        this.label = label;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object value) {
        // The label is copied into the new instance, so the instance that runs always repeats this
        // one's operation; only the continuation differs.
        int index = this.label;
        // The argument must be a Continuation; any other type fails here with a ClassCastException
        // before any work starts.
        Continuation continuation = (Continuation) value;
        switch (index) {
            case 0:
                return new SettingsContinuation(repository, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new SettingsContinuation(repository, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new SettingsContinuation(repository, continuation, 2).invokeSuspend(Unit.INSTANCE);
            case 3:
                return new SettingsContinuation(repository, continuation, 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return new SettingsContinuation(repository, continuation, 4).invokeSuspend(Unit.INSTANCE);
            case 5:
                return new SettingsContinuation(repository, continuation, 5).invokeSuspend(Unit.INSTANCE);
            case 6:
                return new SettingsContinuation(repository, continuation, 6).invokeSuspend(Unit.INSTANCE);
            case 7:
                return new SettingsContinuation(repository, continuation, 7).invokeSuspend(Unit.INSTANCE);
            case 8:
                return new SettingsContinuation(repository, continuation, 8).invokeSuspend(Unit.INSTANCE);
            case 9:
                return new SettingsContinuation(repository, continuation, 9).invokeSuspend(Unit.INSTANCE);
            case 10:
                return new SettingsContinuation(repository, continuation, 10).invokeSuspend(Unit.INSTANCE);
            default:
                // Labels above 10 or below 0 are normalised to 11, which invokeSuspend handles in
                // its default branch.
                return new SettingsContinuation(repository, continuation, 11).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The whole body sits in one try, so a failure at any step, network, database or cast,
        // ends the operation and goes to rethrow with its original type.
        try {
            int i = this.label;
            // Cases 0, 4, 6 and 9 use this object to get the database from a context.
            SignedConfigImporter databaseCompanion = CallGuardDatabase.Companion;
            // Last fallback for the installed dataset checksum in case 4, used only when neither
            // the pack state nor the sync metadata gives a value.
            String noChecksum = "";
            // Stays null unless case 8 finds a decision source on the latest screening event.
            RiskReasonCode riskReasonCode = null;
            CallGuardRepository repository = this.repository;
            switch (i) {
                case 0:
                    // Each branch first hands the incoming result to DbUtil.throwOnFailure before
                    // doing any work of its own.
                    DbUtil.throwOnFailure(obj);
                    ApiClient apiClient = repository.getCallGuardApi();
                    apiClient.getClass();
                    // The delete request runs before any local clearing. If it throws, the
                    // session, account rows and billing flags all stay as they were.
                    apiClient.requestWithSession("DELETE", "/v1/account", new JSONObject().put("confirmation", "DELETE"));
                    ((SharedPreferences) apiClient.secureStore.storage).edit().remove("session").remove("recovery").remove("verified_email").apply();
                    // The account database step runs only after the secure-store session, recovery
                    // and email entries are removed. Case 9 repeats the same step.
                    DbUtil.runInDatabase((CallGuardDatabase_Impl) databaseCompanion.getDatabase(apiClient.context).accountDao().database, false, true, new WorkQueryTask(20));
                    // Resets billing to signed-out defaults: paid and trial false, both period
                    // timestamps 0, and entitlement state SIGNED_OUT. The email hint is dropped as
                    // well.
                    apiClient.prefs.edit().remove("account_email_hint").putBoolean("billing_paid", false).putBoolean("billing_trial", false).putLong("billing_active_until", 0L).putLong("billing_current_period_end", 0L).putString("billing_entitlement_state", "SIGNED_OUT").apply();
                    // Account info is read only after all clearing has been applied, and that
                    // post-clearing read is what gets parsed into the auth state.
                    return CallGuardRepository.parseAuthState(repository, apiClient.getAccountInfo());
                case 1:
                    DbUtil.throwOnFailure(obj);
                    // Read-only refresh: the auth state is rebuilt from current account info, and
                    // nothing is cleared or sent first.
                    return CallGuardRepository.parseAuthState(repository, repository.getCallGuardApi().getAccountInfo());
                case 2:
                    DbUtil.throwOnFailure(obj);
                    // Plain region snapshot. Case 10 returns the same snapshot, but only after a
                    // trusted keyset sync.
                    return CallGuardRepository.buildRegionSnapshot(repository);
                case 3:
                    DbUtil.throwOnFailure(obj);
                    ApiClient devicesClient = repository.getCallGuardApi();
                    // The parsed JSON must be a Map for the cast below. A null result fails the
                    // null check on the next line with a NullPointerException.
                    Object devices = ApiClient.jsonToJava(devicesClient.requestWithSession("GET", "/v1/account/devices", null));
                    devices.getClass();
                    return CallGuardRepository.parseDevices(repository, (Map) devices);
                case 4:
                    DbUtil.throwOnFailure(obj);
                    SharedPreferences prefs = repository.getPrefs();
                    AppContextHolder host = (AppContextHolder) repository.host;
                    // A saved country wins. Otherwise the database default country is used. If
                    // neither exists, selectedCountry stays null: the country-specific lookups are
                    // skipped and their fields take defaults.
                    String selectedCountry = prefs.getString("selected_country_id", null);
                    if (selectedCountry == null) {
                        CountryConfigEntity country = repository.getDatabase().countryDao().getDefaultCountry();
                        selectedCountry = country != null ? country.id : null;
                    }
                    SyncMetadata syncMetadata = null;
                    if (selectedCountry != null) {
                        // Sync metadata, pack state and the verified entity bundle are each looked
                        // up only for a known country. Catalog, keyset, security config and
                        // account metadata are read either way.
                        syncMetadata = (SyncMetadata) DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().datasetDao().database, true, false, new EntityQueries(selectedCountry, 1));
                    }
                    ReputationPackState reputationPackState = null;
                    if (selectedCountry != null) {
                        reputationPackState = repository.getDatabase().reputationPackDao().getPackForCountry(selectedCountry);
                    }
                    CatalogMetadata catalogMetadata = (CatalogMetadata) DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().catalogDao().database, true, false, new WorkQueryTask(22));
                    TrustedKeysetState trustedKeysetState = (TrustedKeysetState) DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().trustedKeysetDao().database, true, false, new StoreQuery(18));
                    SecurityConfigState securityConfigState = MessageChannelHandler.loadSecurityConfig(repository.getDatabase().securityConfigDao());
                    VerifiedEntityBundleState verifiedEntityBundleState = null;
                    if (selectedCountry != null) {
                        verifiedEntityBundleState = (VerifiedEntityBundleState) DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().verifiedEntityBundleDao().database, true, false, new EntityQueries(selectedCountry, 5));
                    }
                    AccountMetadata accountMetadata = (AccountMetadata) DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().accountDao().database, true, false, new WorkQueryTask(19));
                    // The billing status map feeds only the final entitlement field. Its
                    // entitlementState key is checked first, then its status key.
                    Map billingStatus = repository.getCallGuardApi().getBillingStatus();
                    long now = System.currentTimeMillis();
                    String storedPackStatus = repository.getPrefs().getString("pack_status", "");
                    // A stored REJECTED wins only when a pack exists, giving
                    // REJECTED_USING_LAST_VALID. With no pack the result is NO_SIGNED_PACK, even
                    // after a rejection. A pack with expiresAt at or before now is
                    // STALE_USING_LAST_VALID; one with expiresAt of 1000 and now of 1000 counts as
                    // stale. Any later expiry is CURRENT_VERIFIED.
                    String packStatus = (!Intrinsics.areEqual(storedPackStatus, "REJECTED") || reputationPackState == null) ? reputationPackState == null ? "NO_SIGNED_PACK" : reputationPackState.expiresAt <= now ? "STALE_USING_LAST_VALID" : "CURRENT_VERIFIED" : "REJECTED_USING_LAST_VALID";
                    // The activity and power services are cast to their manager types. The
                    // getClass calls make a null service fail at once with a NullPointerException.
                    Object systemService = host.getApplicationContext().getSystemService("activity");
                    systemService.getClass();
                    ActivityManager activityManager = (ActivityManager) systemService;
                    Object powerService = host.getApplicationContext().getSystemService("power");
                    powerService.getClass();
                    PowerManager powerManager = (PowerManager) powerService;
                    String manufacturer = Build.MANUFACTURER;
                    manufacturer.getClass();
                    String model = Build.MODEL;
                    model.getClass();
                    String androidVersion = Build.VERSION.RELEASE;
                    androidVersion.getClass();
                    long sdk = Build.VERSION.SDK_INT;
                    // Role availability and role holding are reported separately, so the
                    // diagnostics can tell an unsupported device from a role that was never
                    // granted.
                    boolean isRoleAvailable = repository.getRoleManager().isRoleAvailable("android.app.role.CALL_SCREENING");
                    boolean isRoleHeld = repository.getRoleManager().isRoleHeld("android.app.role.CALL_SCREENING");
                    // Only the explicitly disabled state counts as off. The default and enabled
                    // states both report the screening service as enabled.
                    boolean serviceEnabled = host.getApplicationContext().getPackageManager().getComponentEnabledSetting(new ComponentName(host.getApplicationContext(), CallGuardScreeningService.class)) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                    boolean isBackgroundRestricted = activityManager.isBackgroundRestricted();
                    // Checked for this app's own package name.
                    boolean isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(host.getApplicationContext().getPackageName());
                    boolean isOpen = repository.getDatabase().getOpenHelper().s().isOpen();
                    // File.length gives 0 when the database file does not exist, so a missing file
                    // reports 0 bytes rather than failing.
                    File databasePath = host.getApplicationContext().getDatabasePath("callguard.db");
                    long databaseFileBytes = databasePath.length();
                    Object reputationCountResult = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().reputationDao().database, true, false, new StoreQuery(9));
                    // The count query must return an Integer; the value is widened to long for the
                    // report.
                    long reputationCount = ((Integer) reputationCountResult).intValue();
                    long eventCount = repository.getDatabase().screeningEventDao().count();
                    Context applicationContext = host.getApplicationContext();
                    applicationContext.getClass();
                    databaseCompanion.getDatabase(applicationContext);
                    // Retention settings are read from the callguard_settings preferences file,
                    // the same file case 6 reads for its history summary.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
                    sharedPreferences.getClass();
                    String storedRetention = sharedPreferences.getString("history_retention_policy", null);
                    Retention.LOOKUP.getClass();
                    Retention retentionPolicy = SignedConfigImporter.parseRetention(storedRetention);
                    Object retentionValue;
                    // The stored retention is carried over to HistoryRetention by enum name. A
                    // name HistoryRetention lacks throws, is caught as a Failure, and falls back
                    // to FOREVER below.
                    try {
                        retentionValue = HistoryRetention.valueOf(retentionPolicy.name());
                    } catch (Throwable e) {
                        retentionValue = new Failure(e);
                    }
                    if (retentionValue instanceof Failure) {
                        retentionValue = HistoryRetention.FOREVER;
                    }
                    HistoryRetention historyRetention = (HistoryRetention) retentionValue;
                    // Both cleanup statistics default to 0 when no cleanup has been recorded.
                    long retentionDeletedAt = repository.getPrefs().getLong("last_history_cleanup_at", 0L);
                    long retentionDeletedCount = repository.getPrefs().getInt("last_history_cleanup_deleted_count", 0);
                    Object ruleCountResult = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().userRuleDao().database, true, false, new StoreQuery(13));
                    long ruleCount = ((Integer) ruleCountResult).intValue();
                    Object pendingReportCountResult = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().reportDao().database, true, false, new StoreQuery(21));
                    long pendingReportCount = ((Integer) pendingReportCountResult).intValue();
                    long protectedCount = repository.getDatabase().protectedNumberDao().count();
                    // Pack version falls back from the signed pack to the sync metadata, then to
                    // NONE when neither is present.
                    String packVersion = reputationPackState != null ? reputationPackState.version : null;
                    if (packVersion == null) {
                        packVersion = syncMetadata != null ? syncMetadata.version : "NONE";
                    }
                    // With no pack, the issue time, record count and expiry are 0, the signature
                    // status is UNKNOWN and the key id is empty.
                    long packIssuedAt = reputationPackState != null ? reputationPackState.createdAt : 0L;
                    String signatureStatus = reputationPackState != null ? reputationPackState.signatureStatus : null;
                    if (signatureStatus == null) {
                        signatureStatus = "UNKNOWN";
                    }
                    String keyId = reputationPackState != null ? reputationPackState.keyId : null;
                    String packKeyId = keyId == null ? "" : keyId;
                    long recordCount = reputationPackState != null ? reputationPackState.recordCount : 0L;
                    long expiresAt = reputationPackState != null ? reputationPackState.expiresAt : 0L;
                    // Install time comes from the pack's verification time, else from the sync's
                    // applied time, else 0.
                    long installedAt = reputationPackState != null ? reputationPackState.verifiedAt : syncMetadata != null ? syncMetadata.appliedAt : 0L;
                    // Checksum falls back from the pack dataset SHA-256 to the sync checksum, then
                    // to noChecksum.
                    String installedRegionDatasetSha256 = reputationPackState != null ? reputationPackState.datasetSha256 : null;
                    if (installedRegionDatasetSha256 == null) {
                        installedRegionDatasetSha256 = syncMetadata != null ? syncMetadata.checksum : noChecksum;
                    }
                    // True exactly when a pack state row was found for the selected country.
                    boolean signedPackInstalled = reputationPackState != null;
                    String catalogVersion = catalogMetadata != null ? catalogMetadata.version : null;
                    if (catalogVersion == null) {
                        catalogVersion = "safe-local-1";
                    }
                    Object countries = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().countryDao().database, true, false, new WorkQueryTask(26));
                    // The country query result must be a List; only its size is reported.
                    long countryCount = ((List) countries).size();
                    long keysetVersion = trustedKeysetState != null ? trustedKeysetState.sequence : 0L;
                    // Presence alone sets the status: any stored keyset reports VERIFIED, and none
                    // reports UNKNOWN with sequence 0.
                    String trustedKeysetStatus = trustedKeysetState != null ? "VERIFIED" : "UNKNOWN";
                    String securityConfigVersion = securityConfigState != null ? securityConfigState.version : null;
                    if (securityConfigVersion == null) {
                        securityConfigVersion = "NONE";
                    }
                    // Security config and verified entity fields each default separately: versions
                    // to NONE, statuses to UNKNOWN or UNAVAILABLE, and times and counts to 0.
                    long securityConfigUpdatedAt = securityConfigState != null ? securityConfigState.verifiedAt : 0L;
                    String securityStatus = securityConfigState != null ? securityConfigState.status : null;
                    if (securityStatus == null) {
                        securityStatus = "UNKNOWN";
                    }
                    long verifiedEntityRecordCount = verifiedEntityBundleState != null ? verifiedEntityBundleState.entityCount : 0L;
                    String verifiedEntityVersion = verifiedEntityBundleState != null ? verifiedEntityBundleState.version : null;
                    if (verifiedEntityVersion == null) {
                        verifiedEntityVersion = "NONE";
                    }
                    String verifiedEntityStatus = verifiedEntityBundleState != null ? verifiedEntityBundleState.status : null;
                    if (verifiedEntityStatus == null) {
                        verifiedEntityStatus = "UNAVAILABLE";
                    }
                    long verifiedEntityVerifiedAt = verifiedEntityBundleState != null ? verifiedEntityBundleState.verifiedAt : 0L;
                    long verifiedEntityCount = 0L;
                    // Entities are counted directly in the table, apart from the bundle's own
                    // entityCount. Both are reported, and the direct count is 0 when no country is
                    // known.
                    if (selectedCountry != null) {
                        Object verifiedEntityCountResult = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().verifiedEntityDao().database, true, false, new EntityQueries(selectedCountry, 9));
                        verifiedEntityCount = ((Integer) verifiedEntityCountResult).intValue();
                    }
                    String accountStatus = accountMetadata != null ? accountMetadata.state : null;
                    if (accountStatus == null) {
                        // No account metadata row is reported as LOCAL_GUEST.
                        accountStatus = "LOCAL_GUEST";
                    }
                    Object entitlementValue = billingStatus.get("entitlementState");
                    // toString accepts any value type. For example, a map holding only status true
                    // yields entitlement "true", and an empty map yields UNKNOWN.
                    String entitlementState = entitlementValue != null ? entitlementValue.toString() : null;
                    if (entitlementState == null) {
                        Object statusValue = billingStatus.get("status");
                        entitlementState = statusValue != null ? statusValue.toString() : "UNKNOWN";
                    }
                    // Arguments are positional, so their order must match the Release constructor
                    // exactly; swapping two longs or two strings would still compile.
                    return new Release(manufacturer, model, androidVersion, sdk, isRoleAvailable, isRoleHeld, serviceEnabled, isBackgroundRestricted, isIgnoringBatteryOptimizations, isOpen, databaseFileBytes, 12L, reputationCount, eventCount, historyRetention, retentionDeletedAt, retentionDeletedCount, ruleCount, pendingReportCount, protectedCount, packVersion, packIssuedAt, signatureStatus, packKeyId, recordCount, expiresAt, packStatus, installedAt, installedRegionDatasetSha256, signedPackInstalled, catalogVersion, countryCount, selectedCountry, keysetVersion, trustedKeysetStatus, securityConfigVersion, securityConfigUpdatedAt, securityStatus, verifiedEntityRecordCount, verifiedEntityVersion, verifiedEntityStatus, verifiedEntityVerifiedAt, verifiedEntityCount, accountStatus, entitlementState, "TEST");
                case 5:
                    DbUtil.throwOnFailure(obj);
                    // One timestamp serves both the expired-rule purge and the active-rule match
                    // below, so every event is judged against the same instant.
                    long eventsNow = System.currentTimeMillis();
                    EntityWriter userRuleDao = repository.getDatabase().userRuleDao();
                    // The purge runs before any rule lookup, so the rule matching below works on
                    // the table after this delete.
                    userRuleDao.deleteOlderThan(eventsNow);
                    // Loads the screening events that become this branch's records; case 8 runs
                    // the same query to find its latest event.
                    Object eventRows = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().screeningEventDao().database, true, false, new StoreQuery(0));
                    List<ScreeningEvent> events = (List) eventRows;
                    Context eventsContext = ((AppContextHolder) repository.host).getApplicationContext();
                    eventsContext.getClass();
                    ArrayList eventNumbers = new ArrayList(q2.j_2.e0(events));
                    for (ScreeningEvent screeningEvent : events) {
                        eventNumbers.add(screeningEvent.number);
                    }
                    // Each event number is mapped to a Pair through ContactNameMapper, which uses
                    // the application context. Each pair's first item becomes a map key and its
                    // second item the value.
                    g3.d_2 contactNamePairs = g3.h_2.P(g3.h_2.O(new g3.f_2(2, eventNumbers)), new ContactNameMapper(6, eventsContext));
                    LinkedHashMap contactNames = new LinkedHashMap();
                    g3.b_2 sequenceIterator = new g3.b_2(contactNamePairs);
                    while (sequenceIterator.hasNext()) {
                        Pair pair = (Pair) sequenceIterator.next();
                        // Pairs keep their sequence order, and a later pair with the same key
                        // overwrites the earlier one.
                        contactNames.put(pair.first, pair.second);
                    }
                    Map namesByNumber = q2.t_2.Q(contactNames);
                    // Unlike case 4, a missing country becomes an empty id rather than null,
                    // because it is always passed to the reputation query.
                    String eventsCountryId = repository.getPrefs().getString("selected_country_id", null);
                    if (eventsCountryId == null) {
                        CountryConfigEntity defaultCountry = repository.getDatabase().countryDao().getDefaultCountry();
                        eventsCountryId = defaultCountry != null ? defaultCountry.id : null;
                        if (eventsCountryId == null) {
                            eventsCountryId = "";
                        }
                    }
                    ArrayList allNumbers = new ArrayList(q2.j_2.e0(events));
                    for (ScreeningEvent screeningEvent : events) {
                        allNumbers.add(screeningEvent.number);
                    }
                    Iterable numbers = q2.h_2.g0(allNumbers);
                    ArrayList scoredNumbers = new ArrayList();
                    for (Object candidate : numbers) {
                        // PRIVATE entries get no reputation lookup. They have no key in
                        // localScores, so their DTO receives a null score rather than 0.
                        if (!Intrinsics.areEqual((String) candidate, "PRIVATE")) {
                            scoredNumbers.add(candidate);
                        }
                    }
                    // The initial map capacity never goes below 16.
                    int mapCapacity = q2.t_2.O(q2.j_2.e0(scoredNumbers));
                    if (mapCapacity < 16) {
                        mapCapacity = 16;
                    }
                    LinkedHashMap localScores = new LinkedHashMap(mapCapacity);
                    Iterator it = scoredNumbers.iterator();
                    while (it.hasNext()) {
                        String number = (String) it.next();
                        ResultDispatcher reputationDao = repository.getDatabase().reputationDao();
                        // Local reputation entries are keyed by the SHA-256 hex of the number.
                        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                        byte[] bytes = number.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        byte[] digest = sha256.digest(bytes);
                        digest.getClass();
                        String hex = q2.g_2.T(digest, "", new StoreQuery(24), 30);
                        // Looks the hashed number up within the country. A missing entity scores
                        // 0, so an unknown number gives 0 while a PRIVATE one gives null.
                        DatabaseQueryAction databaseQueryAction = new DatabaseQueryAction(4, hex, eventsCountryId);
                        Object reputationResult = DbUtil.runInDatabase((CallGuardDatabase_Impl) reputationDao.database, true, false, databaseQueryAction);
                        ReputationEntity entity = (ReputationEntity) reputationResult;
                        int riskScore = entity != null ? entity.risk : 0;
                        localScores.put(number, Integer.valueOf(riskScore));
                    }
                    ArrayList records = new ArrayList(q2.j_2.e0(events));
                    // One DTO per event, in query order, PRIVATE events included. The active rule
                    // is matched with the same eventsNow used for the purge.
                    for (ScreeningEvent event : events) {
                        EntityWriter userRules = repository.getDatabase().userRuleDao();
                        String eventNumber = event.number;
                        Object ruleResult = DbUtil.runInDatabase((CallGuardDatabase_Impl) userRules.database, true, false, new EntityQuery(eventNumber, eventsNow, 3));
                        UserRule userRule = (UserRule) ruleResult;
                        // The contact name and the local score are both looked up by the raw event
                        // number and may be null.
                        records.add(repository.toScreeningEventDto(event, userRule, (String) namesByNumber.get(eventNumber), (Integer) localScores.get(eventNumber)));
                    }
                    return records;
                case 6:
                    DbUtil.throwOnFailure(obj);
                    Context summaryContext = ((AppContextHolder) repository.host).getApplicationContext();
                    summaryContext.getClass();
                    // Works from the application context directly rather than through the
                    // repository's database and preferences getters.
                    CallGuardDatabase db = databaseCompanion.getDatabase(summaryContext);
                    SharedPreferences summaryPrefs = summaryContext.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
                    summaryPrefs.getClass();
                    // Invoked later to fill the databaseBytes entry of the summary.
                    TaskWrapper taskWrapper = new TaskWrapper(11, summaryContext);
                    long summaryNow = System.currentTimeMillis();
                    DatabaseOpenHelper eventDao = db.screeningEventDao();
                    ArrayList retentionPolicies = new ArrayList();
                    w2.a_2 entries = Retention.ENTRIES;
                    entries.getClass();
                    d3.a_2 entryIterator = new d3.a_2(2, entries);
                    while (entryIterator.hasNext()) {
                        Object next = entryIterator.next();
                        // Only policies with a day count get a delete-candidate entry; the rest
                        // are left out of the map.
                        if (((Retention) next).retentionDays != null) {
                            retentionPolicies.add(next);
                        }
                    }
                    int capacity = q2.t_2.O(q2.j_2.e0(retentionPolicies));
                    Map deleteCandidates = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    int policyCount = retentionPolicies.size();
                    int index = 0;
                    while (index < policyCount) {
                        Retention policy = (Retention) retentionPolicies.get(index);
                        index++;
                        Integer days = policy.retentionDays;
                        days.getClass();
                        // The cutoff is the day count in milliseconds before now. For 30 days it
                        // is summaryNow minus 2,592,000,000.
                        long cutoff = summaryNow - TimeUnit.DAYS.toMillis(days.intValue());
                        // Counts events for this cutoff. A null result fails the getClass check
                        // with a NullPointerException rather than putting null into the map.
                        Integer candidates = (Integer) DbUtil.runInDatabase((CallGuardDatabase_Impl) eventDao.database, true, false, new ListQuery(cutoff, 2));
                        candidates.getClass();
                        deleteCandidates.put(policy.name(), candidates);
                    }
                    Integer eventTotal = eventDao.count();
                    // The oldest timestamp query may return null, for example on an empty history,
                    // and that becomes 0.
                    Long oldest = (Long) DbUtil.runInDatabase((CallGuardDatabase_Impl) eventDao.database, true, false, new StoreQuery(1));
                    long oldestTimestamp = oldest != null ? oldest.longValue() : 0L;
                    Pair[] pairs = new Pair[7];
                    pairs[0] = new Pair("eventCount", eventTotal);
                    pairs[1] = new Pair("oldestTimestamp", Long.valueOf(oldestTimestamp));
                    pairs[2] = new Pair("databaseBytes", taskWrapper.invoke());
                    String storedPolicy = summaryPrefs.getString("history_retention_policy", null);
                    Retention.LOOKUP.getClass();
                    pairs[3] = new Pair("retention", SignedConfigImporter.parseRetention(storedPolicy).name());
                    pairs[4] = new Pair("deleteCandidates", deleteCandidates);
                    pairs[5] = new Pair("lastCleanupAt", Long.valueOf(summaryPrefs.getLong("last_history_cleanup_at", 0L)));
                    pairs[6] = new Pair("lastCleanupDeletedCount", Integer.valueOf(summaryPrefs.getInt("last_history_cleanup_deleted_count", 0)));
                    // The summary map is built, then read back field by field through the
                    // repository's getLong and getString helpers to fill the DTO.
                    Map summary = q2.t_2.P(pairs);
                    long summaryEventCount = CallGuardRepository.getLong(summary, "eventCount");
                    Object oldestEntry = summary.get("oldestTimestamp");
                    Long oldestValue = oldestEntry != null ? Long.valueOf(((Number) oldestEntry).longValue()) : null;
                    long databaseBytes = CallGuardRepository.getLong(summary, "databaseBytes");
                    repository.getClass();
                    // A missing retention entry reads as an empty name. valueOf then throws, and
                    // the policy falls back to FOREVER.
                    String retentionName = CallGuardRepository.getString(summary, "retention", "");
                    Object retentionResult;
                    try {
                        retentionResult = HistoryRetention.valueOf(retentionName);
                    } catch (Throwable e) {
                        retentionResult = new Failure(e);
                    }
                    HistoryRetention retention = (HistoryRetention) (retentionResult instanceof Failure ? HistoryRetention.FOREVER : retentionResult);
                    // deleteCandidates reports the count for the stored policy; FOREVER has none and gives 0.
                    return new HistorySummaryDto(summaryEventCount, oldestValue, databaseBytes, retention, CallGuardRepository.getLong((Map) summary.get("deleteCandidates"), retentionName), CallGuardRepository.getLong(summary, "lastCleanupAt"), CallGuardRepository.getLong(summary, "lastCleanupDeletedCount"));
                case 7:
                    DbUtil.throwOnFailure(obj);
                    // As in case 5, one timestamp drives both the purge and the listing query.
                    long rulesNow = System.currentTimeMillis();
                    EntityWriter rulesDao = repository.getDatabase().userRuleDao();
                    // The purge runs first, and the listing query that follows runs against the
                    // table after this delete.
                    rulesDao.deleteOlderThan(rulesNow);
                    Object ruleRows = DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().userRuleDao().database, true, false, new ListQuery(rulesNow, 5));
                    List<UserRule> rules = (List) ruleRows;
                    ArrayList ruleDtos = new ArrayList(q2.j_2.e0(rules));
                    for (UserRule rule : rules) {
                        // Each row becomes a DTO in query order, with its stored type string
                        // parsed by the repository.
                        ruleDtos.add(new UserRuleDto(rule.number, CallGuardRepository.parseRuleType(rule.type), rule.expiresAt, rule.createdAt));
                    }
                    return ruleDtos;
                case 8:
                    DbUtil.throwOnFailure(obj);
                    Object latestResult;
                    try {
                        // Any throwable while querying or picking the latest event gives
                        // latestEvent null, not a failure of the whole status call.
                        latestResult = (ScreeningEvent) q2.h_2.h0((List) DbUtil.runInDatabase((CallGuardDatabase_Impl) repository.getDatabase().screeningEventDao().database, true, false, new StoreQuery(0)));
                    } catch (Throwable e) {
                        latestResult = new Failure(e);
                    }
                    ScreeningEvent latestEvent = latestResult instanceof Failure ? null : (ScreeningEvent) latestResult;
                    Object connectivityService = ((AppContextHolder) repository.host).getApplicationContext().getSystemService("connectivity");
                    connectivityService.getClass();
                    ConnectivityManager connectivityManager = (ConnectivityManager) connectivityService;
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    boolean roleHeld = repository.getRoleManager().isRoleHeld("android.app.role.CALL_SCREENING");
                    // As in case 4, the service counts as available unless its component is
                    // explicitly disabled.
                    boolean serviceAvailable = ((AppContextHolder) repository.host).getApplicationContext().getPackageManager().getComponentEnabledSetting(new ComponentName(((AppContextHolder) repository.host).getApplicationContext(), CallGuardScreeningService.class)) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                    boolean databaseReady = repository.getDatabase().getOpenHelper().s().isOpen();
                    // Coverage is EXPANDED only while the contacts permission is granted;
                    // otherwise it is PRIVATE.
                    String coverageMode = ((AppContextHolder) repository.host).checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED ? "EXPANDED" : "PRIVATE";
                    // Needs the saved preference and the contacts permission. On API 33 and above
                    // it also needs notification permission; below 33 that check is skipped.
                    boolean postCallPromptsEnabled = repository.getPrefs().getBoolean("post_call_prompts", false) && ((AppContextHolder) repository.host).checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) || ((AppContextHolder) repository.host).checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED);
                    NetworkCapabilities networkCapabilities = activeNetwork != null ? connectivityManager.getNetworkCapabilities(activeNetwork) : null;
                    // Only a validated network counts. No active network, or no
                    // capabilities for it, reports false.
                    boolean online = networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    // 0 when no expected call window has been stored.
                    long expectedUntil = repository.getPrefs().getLong("expected_call_until", 0L);
                    // A missing key, a null value or a name TrackType lacks all end as BALANCED.
                    String storedMode = repository.getPrefs().getString("protection_mode", "BALANCED");
                    if (storedMode == null) {
                        storedMode = "BALANCED";
                    }
                    Object modeResult;
                    try {
                        modeResult = TrackType.valueOf(storedMode);
                    } catch (Throwable e) {
                        modeResult = new Failure(e);
                    }
                    if (modeResult instanceof Failure) {
                        modeResult = TrackType.BALANCED;
                    }
                    TrackType protectionMode = (TrackType) modeResult;
                    // Stored values win. The latest event supplies defaults only when the key is
                    // absent, and 0 is used when there is no event either.
                    long lastInvokedAt = repository.getPrefs().getLong("last_invoked_at", latestEvent != null ? latestEvent.timestamp : 0L);
                    String lastActionName = latestEvent != null ? latestEvent.action : null;
                    // Null when there is no latest event or it has no action.
                    CallVerdict lastAction = lastActionName != null ? CallGuardRepository.parseVerdict(lastActionName) : null;
                    // Risk and confidence follow the same rule: the stored int first, then the
                    // latest event's value, then 0.
                    long lastRisk = repository.getPrefs().getInt("last_risk", latestEvent != null ? latestEvent.risk : 0);
                    long lastConfidence = repository.getPrefs().getInt("last_confidence", latestEvent != null ? latestEvent.confidence : 0);
                    String reasonCode = latestEvent != null ? latestEvent.decisionSource : null;
                    if (reasonCode != null) {
                        riskReasonCode = CallGuardRepository.parseReasonCode(reasonCode);
                    }
                    RiskReasonCode lastDecisionSource = riskReasonCode;
                    // No event fallback here: a missing value is 0.
                    long lastDecisionMs = repository.getPrefs().getLong("last_decision_ms", 0L);
                    String statusAndroidVersion = Build.VERSION.RELEASE;
                    statusAndroidVersion.getClass();
                    long statusSdk = Build.VERSION.SDK_INT;
                    // Membership is parsed from the billing status the API client returns.
                    SubscriptionStateDto membership = CallGuardRepository.parseSubscription(repository, repository.getCallGuardApi().getBillingStatus());
                    return new ProtectionStatusDto(roleHeld, serviceAvailable, databaseReady, coverageMode, postCallPromptsEnabled, online, expectedUntil, protectionMode, lastInvokedAt, lastAction, lastRisk, lastConfidence, lastDecisionSource, lastDecisionMs, statusAndroidVersion, statusSdk, membership);
                case 9:
                    DbUtil.throwOnFailure(obj);
                    ApiClient logoutClient = repository.getCallGuardApi();
                    logoutClient.getClass();
                    // The logout request comes before the local clearing, so a failed request
                    // leaves the local session in place. The clearing itself matches case 0.
                    logoutClient.requestWithSession("POST", "/v1/account/logout", null);
                    ((SharedPreferences) logoutClient.secureStore.storage).edit().remove("session").remove("recovery").remove("verified_email").apply();
                    DbUtil.runInDatabase((CallGuardDatabase_Impl) databaseCompanion.getDatabase(logoutClient.context).accountDao().database, false, true, new WorkQueryTask(20));
                    logoutClient.prefs.edit().remove("account_email_hint").putBoolean("billing_paid", false).putBoolean("billing_trial", false).putLong("billing_active_until", 0L).putLong("billing_current_period_end", 0L).putString("billing_entitlement_state", "SIGNED_OUT").apply();
                    // Account info is read after clearing, and that read is parsed into the auth
                    // state.
                    return CallGuardRepository.parseAuthState(repository, logoutClient.getAccountInfo());
                case 10:
                    DbUtil.throwOnFailure(obj);
                    // The sync runs first, so the snapshot that follows reads state taken after
                    // it.
                    repository.getCallGuardApi().syncTrustedKeyset();
                    return CallGuardRepository.buildRegionSnapshot(repository);
                default:
                    DbUtil.throwOnFailure(obj);
                    // The search result is parsed into verified entity DTOs only after the sync
                    // call returns.
                    repository.getCallGuardApi().syncVerifiedEntities();
                    return CallGuardRepository.parseVerifiedEntities(repository, repository.getCallGuardApi().searchEntities(""));
            }
        } catch (Throwable throwable) {
            // The throwable keeps its original type, checked exceptions included, and is not
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // method never returns normally; its RuntimeException return type only lets the caller
        // write throw.
        throw (T) thrown;
    }
}
