/*
 * Provides the Android side of CallGuard. It turns platform maps into account, device,
 * subscription and verified-entity DTOs. It builds a catalog snapshot and a per-number protection
 * state from the local database and shared preferences, saves and loads regional protection
 * settings, and formats phone numbers. The same class also does AppCompat-style tint lookup and
 * keeps activity-result listeners; which role works depends on the constructor, because the six
 * fields hold int arrays, holders or hash sets. The selected country is shared state: most lookups
 * read "selected_country_id" from preferences, fall back to the database's default country, and
 * saveRegionalScope overwrites it.
 */
package app.callguard.policy;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import work.query.WorkQueryTask;
import app.callguard.policy.b0_2;
import app.callguard.policy.d_2;
import app.callguard.policy.h_2;
import app.callguard.policy.l_2;
import app.tasks.SuspendTask;
import app.reputation.store.ReputationDbWork;
import app.reputation.store.EntityQuery;
import app.api.ApiClient;
import app.api.BillingPortalService;
import io.flutter.embedding.android.AppContextHolder;
import app.plugin.CallGuardPlugin;

import mx.drateto.callguard.R;
import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

import app.data.CatalogMetadata;
import app.data.CountryConfigEntity;
import app.data.DatabaseQueryAction;
import app.data.DatabaseSession;
import app.data.PendingFeedback;
import app.data.ReportCategoryEntity;
import app.data.ReputationEntity;
import app.data.ScreeningEvent;
import app.data.StoreQuery;
import app.data.UserRule;
import app.data.EntityQueries;
import app.data.VerifiedNumberSignal;

import app.callguard.AccountApiProvider;
import app.callguard.AccountStateDto;
import app.callguard.ApiCodecProvider;
import app.callguard.ApiDefaults;
import app.callguard.CallVerdict;
import app.callguard.CatalogDto;
import app.callguard.CountryDto;
import app.callguard.CoverageLevel;
import app.callguard.DeviceDto;
import app.callguard.DeviceListDto;
import app.callguard.DiagnosticsApiProvider;
import app.callguard.ModuleHolder;
import app.callguard.NumberProtectionStateDto;
import app.callguard.PlanDto;
import app.callguard.ProtectionApiHolder;
import app.callguard.RegionalProtectionDto;
import app.callguard.ReportCategoryDto;
import app.callguard.RepositoryLazyInit;
import app.callguard.RiskReasonCode;
import app.callguard.RuleType;
import app.callguard.RulesApiProvider;
import app.callguard.SafeCallbackHostApiHolder;
import app.callguard.ScreeningEventDto;
import app.callguard.SubscriptionStateDto;
import app.callguard.SubscriptionStatus;
import app.callguard.SyncModuleHolder;
import app.callguard.ValidationException;
import app.callguard.VerifiedChannelDto;
import app.callguard.VerifiedEntityDto;

/**
 * Serves three roles depending on the constructor used: tint resource tables, the CallGuard
 * repository backed by lazily created services, and a holder of activity result listeners.
 */
public final class CallGuardRepository implements ProtectionApiHolder, RulesApiProvider, ApiDefaults, SafeCallbackHostApiHolder, AccountApiProvider, ModuleHolder, DiagnosticsApiProvider, SyncModuleHolder, ApiCodecProvider, CallGuardPlugin {

    /**
     * Holds an int array of drawable ids (no-argument constructor), the AppContextHolder (second
     * constructor) or the Activity (third constructor); setPostCallPrompts casts it to
     * AppContextHolder, so that method needs an instance from the second constructor.
     */
    public final Object host;

    /**
     * Depending on the constructor, drawable ids tinted with colorControlNormal, the holder behind
     * getDatabase, or an empty hash set.
     */
    public final Serializable databaseHolder;

    /**
     * getCallGuardApi casts this to a p2.j_2 holder, while onActivityResult copies it as a HashSet
     * of ProcessTextPlugin listeners; each use needs the matching constructor.
     */
    public final Serializable apiHolder;

    /**
     * Read by getBillingPortal as a p2.j_2 holder when built from an AppContextHolder.
     */
    public final Serializable portalHolder;

    /**
     * In the tint instance, drawable ids mapped to abc_tint_default; otherwise the holder read by
     * getRoleManager or a hash set.
     */
    public final Serializable roleManagerHolder;

    /**
     * In the tint instance, checkbox and radio drawables mapped to abc_tint_btn_checkable;
     * otherwise the holder behind getPrefs or a hash set.
     */
    public final Serializable prefsHolder;

    /**
     * Builds the tint-table instance, whose arrays getTintList searches with arrayContains;
     * repository and listener methods cast these fields to other types and cannot run on it.
     */
    public CallGuardRepository() {
        host = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha};
        databaseHolder = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        apiHolder = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl_dark,
                R.drawable.abc_text_select_handle_middle_mtrl_dark, R.drawable.abc_text_select_handle_right_mtrl_dark,
                R.drawable.abc_text_select_handle_left_mtrl_light, R.drawable.abc_text_select_handle_middle_mtrl_light,
                R.drawable.abc_text_select_handle_right_mtrl_light};
        portalHolder = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        roleManagerHolder = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        prefsHolder = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Each of the five holders gets a RepositoryLazyInit tied to this repository with an index
     * from 0 to 4. The getters below cast getValue() of the matching holder to the database, API
     * client, billing portal, role manager and SharedPreferences, in that order.
     */
    public CallGuardRepository(AppContextHolder appContext) {
        this.host = appContext;
        databaseHolder = new p2.j_2(new RepositoryLazyInit(this, 0));
        apiHolder = new p2.j_2(new RepositoryLazyInit(this, 1));
        portalHolder = new p2.j_2(new RepositoryLazyInit(this, 2));
        roleManagerHolder = new p2.j_2(new RepositoryLazyInit(this, 3));
        prefsHolder = new p2.j_2(new RepositoryLazyInit(this, 4));
    }

    /**
     * Starts every set empty, so onActivityResult finds no listeners and returns false until
     * entries are added to apiHolder.
     */
    public CallGuardRepository(Activity activity, androidx.lifecycle.Lifecycle lifecycle) {
        databaseHolder = new HashSet<>();
        apiHolder = new HashSet<>();
        portalHolder = new HashSet<>();
        roleManagerHolder = new HashSet<>();
        new HashSet<>();
        prefsHolder = new HashSet<>();
        this.host = activity;
        new HiddenLifecycleReference(lifecycle);
    }

    /**
     * Turns a stored name into RiskReasonCode: null is read as "UNKNOWN", and any name valueOf
     * rejects is caught as a p2.g_2 and mapped to UNKNOWN, so callers never see an exception from
     * a bad stored value.
     */
    public static RiskReasonCode parseReasonCode(String value) {
        Object result;
        try {
            result = RiskReasonCode.valueOf(value == null ? "UNKNOWN" : value);
        } catch (Throwable error) {
            result = new p2.g_2(error);
        }
        return (RiskReasonCode) (result instanceof p2.g_2 ? RiskReasonCode.UNKNOWN : result);
    }

    /**
     * Reads account fields from a platform map. Booleans are false unless stored as Boolean, and
     * string fields become null when missing or not a String, so a numeric userId such as 42 gives
     * null rather than "42", unlike getString.
     */
    public static final AccountStateDto parseAuthState(CallGuardRepository repository, Map map) {
        boolean linked = getBoolean(map, "linked");
        Object userIdValue = map.get("userId");
        String userId = userIdValue instanceof String ? (String) userIdValue : null;
        Object countryIdValue = map.get("selectedCountryId");
        String selectedCountryId = countryIdValue instanceof String ? (String) countryIdValue : null;
        boolean recoveryStored = getBoolean(map, "recoveryStored");
        Object recoveryCodeValue = map.get("recoveryCode");
        String recoveryCode = recoveryCodeValue instanceof String ? (String) recoveryCodeValue : null;
        Object emailHintValue = map.get("emailHint");
        String emailHint = emailHintValue instanceof String ? (String) emailHintValue : null;
        return new AccountStateDto(linked, userId, selectedCountryId, recoveryStored, recoveryCode, emailHint);
    }

    /**
     * Builds the catalog from three database reads run through a.a_2.P: catalog metadata for the
     * version, the country list and the report categories. The selected country is added, and each
     * entity becomes a DTO in the order the DAO returns it.
     */
    public static final CatalogDto buildRegionSnapshot(CallGuardRepository repository) {
        CatalogMetadata metadata = (CatalogMetadata) a.a_2.P(
                (CallGuardDatabase_Impl) repository.getDatabase().catalogMetadataDao().database, true, false,
                new WorkQueryTask(22));
        String configurationVersion;
        // With no metadata row or a null version, the snapshot reports "safe-local-1".
        if (metadata == null || (configurationVersion = metadata.version) == null) {
            configurationVersion = "safe-local-1";
        }
        SharedPreferences preferences = repository.getPrefs();
        String countryId = null;
        // A stored country id wins even if that country is no longer in the database; without one,
        // the default country's id is used, and with neither the DTO carries null.
        String storedCountryId = preferences.getString("selected_country_id", null);
        if (storedCountryId == null) {
            CountryConfigEntity defaultCountry = repository.getDatabase().countryDao().getDefault();
            if (defaultCountry != null) {
                countryId = defaultCountry.id;
            }
        } else {
            countryId = storedCountryId;
        }
        Iterable countries = (List) a.a_2.P((CallGuardDatabase_Impl) repository.getDatabase().countryDao().database,
                true, false, new WorkQueryTask(24));
        // q2.j_2.e0 sets the initial capacity; the loop then copies every column of each country
        // into a CountryDto.
        ArrayList countryList = new ArrayList<>(q2.j_2.e0(countries));
        for (CountryConfigEntity country : (Iterable<CountryConfigEntity>) countries) {
            countryList.add(new CountryDto(country.id, country.iso2, country.iso3, country.displayName,
                    country.callingCode, country.enabled, country.sortOrder, country.defaultRegion,
                    country.reputationPackEnabled, country.verifiedEntitiesEnabled, country.communityReportsEnabled,
                    country.safeCallbackEnabled, country.isTest));
        }
        Iterable categories = (List) a.a_2.P(
                (CallGuardDatabase_Impl) repository.getDatabase().reportCategoryDao().database, true, false,
                new StoreQuery(7));
        // Categories keep only sort order, code and display name.
        ArrayList categoryList = new ArrayList<>(q2.j_2.e0(categories));
        for (ReportCategoryEntity category : (Iterable<ReportCategoryEntity>) categories) {
            categoryList.add(new ReportCategoryDto(category.sortOrder, category.code, category.displayName));
        }
        return new CatalogDto(configurationVersion, countryId, countryList, categoryList);
    }

    /**
     * Converts the "devices" list of a platform map into DeviceDto entries; a missing or non-list
     * value falls back to q2.p_2.b.
     */
    public static final DeviceListDto parseDevices(CallGuardRepository repository, Map map) {
        Object devicesValue = map.get("devices");
        Iterable devices;
        if (devicesValue instanceof List) {
            devices = (List) devicesValue;
        } else {
            devices = null;
        }
        if (devices == null) {
            devices = q2.p_2.b;
        }
        ArrayList deviceList = new ArrayList<>(q2.j_2.e0(devices));
        // Each element is cast to Map, so a non-map entry throws ClassCastException and fails the
        // whole parse.
        for (Map device : (Iterable<Map>) devices) {
            Object revokedAtValue;
            Number revokedAt;
            // Id prefers "id", then "deviceId", then ""; name prefers "deviceName", then "name".
            // revokedAt is kept only when it is a Number and is truncated by longValue, so 12.7
            // becomes 12; any other value gives null.
            deviceList.add(new DeviceDto(getString(device, "id", getString(device, "deviceId", "")),
                    getString(device, "deviceName", getString(device, "name", "")),
                    getBoolean(device, "isCurrent"), getBoolean(device, "revoked"),
                    (revokedAt = (revokedAtValue = device.get("revokedAt")) instanceof Number ? (Number) revokedAtValue : null) != null
                    ? Long.valueOf(revokedAt.longValue()) : null));
        }
        return new DeviceListDto(deviceList);
    }

    /**
     * Casts portalHolder to p2.j_2, which only the AppContextHolder constructor stores; the tint
     * and listener instances fail this cast.
     */
    public static final BillingPortalService getBillingPortal(CallGuardRepository repository) {
        return (BillingPortalService) ((p2.j_2) repository.portalHolder).getValue();
    }

    /**
     * Formats a number for the selected country's region, or throws
     * ValidationException("VALIDATION_FAILED") when it cannot. Any Throwable during lookup or
     * parsing is caught as a p2.g_2 and treated like a rejected number.
     */
    public static final String formatPhoneNumber(CallGuardRepository repository, String number) {
        Object result;
        try {
            String storedCountryId = repository.getPrefs().getString("selected_country_id", null);
            CountryConfigEntity country;
            // The stored country id is used only if findById still finds that row; otherwise, or
            // with no stored id, the default country is used.
            if (storedCountryId == null || (country = repository.getDatabase().countryDao().findById(storedCountryId)) == null) {
                country = repository.getDatabase().countryDao().getDefault();
            }
            q1.c_2 phoneUtil = q1.c_2.d();
            String regionCode;
            // With no country or no iso2 code, parsing uses the region code "ZZ".
            if (country == null || (regionCode = country.iso2) == null) {
                regionCode = "ZZ";
            }
            q1.h_2 parsedNumber = phoneUtil.r(number, regionCode);
            // A formatted string is produced only when phoneUtil.m accepts the parsed number with
            // the value from phoneUtil.k; otherwise the result is null and the call ends in the
            // validation error below.
            if (phoneUtil.m(parsedNumber, phoneUtil.k(parsedNumber))) {
                result = phoneUtil.c(parsedNumber);
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = new p2.g_2(error);
        }
        String formatted = (String) (result instanceof p2.g_2 ? null : result);
        if (formatted == null) {
            throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
        }
        return formatted;
    }

    /**
     * Builds the full protection state of one number. It looks up a local rule by the raw number,
     * and reputation and verified channels by a SHA-256 hash of it. It also reads the screening
     * history by raw number and derives a reputation level, scores, last-decision details and the
     * history list.
     */
    public static final NumberProtectionStateDto evaluateNumber(CallGuardRepository repository, String number) throws NoSuchAlgorithmException {
        long now = System.currentTimeMillis();
        // Expired rules are deleted before the rule query, which uses the same now, so a rule past
        // its expiry cannot shape the result.
        repository.getDatabase().userRuleDao().deleteExpired(now);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The digest covers the number exactly as passed, with no normalisation, so two spellings
        // of one number hash differently and match different reputation rows.
        byte[] bytes = number.getBytes(h3.a_2.a);
        byte[] hashBytes = digest.digest(bytes);
        StoreQuery hexFormatter = new StoreQuery(23);
        String countryId = "";
        // Joins the digest bytes with an empty separator, formatting each through StoreQuery(23);
        // this string is the key for the reputation and verified-channel lookups.
        String numberHash = q2.g_2.T(hashBytes, "", hexFormatter, 30);
        // Country resolution: the stored id, else the default country's id, else an empty string,
        // which is passed to the reputation query as is.
        String storedCountryId = repository.getPrefs().getString("selected_country_id", null);
        if (storedCountryId == null) {
            CountryConfigEntity defaultCountry = repository.getDatabase().countryDao().getDefault();
            if (defaultCountry != null) {
                storedCountryId = defaultCountry.id;
            } else {
                storedCountryId = null;
            }
            if (storedCountryId != null) {
                countryId = storedCountryId;
            }
        } else {
            countryId = storedCountryId;
        }
        UserRule rule = (UserRule) a.a_2.P((CallGuardDatabase_Impl) repository.getDatabase().userRuleDao().database, true, false,
                new EntityQuery(number, now, 3));
        ReputationEntity reputation = (ReputationEntity) a.a_2.P(
                (CallGuardDatabase_Impl) repository.getDatabase().reputationDao().database, true, false,
                new DatabaseQueryAction(4, numberHash, countryId));
        VerifiedNumberSignal verifiedChannel = (VerifiedNumberSignal) a.a_2.P(
                (CallGuardDatabase_Impl) repository.getDatabase().verifiedChannelDao().database, true, false,
                new EntityQueries(numberHash, 7));
        // A verified channel only counts when it belongs to the selected country.
        if (verifiedChannel == null || !d3.h_2.a(verifiedChannel.countryId, countryId)) {
            verifiedChannel = null;
        }
        // The history of the raw number; q2.h_2.h0 picks the entry treated as the latest decision,
        // and it may be null.
        List events = (List) a.a_2.P((CallGuardDatabase_Impl) repository.getDatabase().screeningEventDao().database,
                true, false, new ReputationDbWork(number, 20));
        ScreeningEvent latest = (ScreeningEvent) q2.h_2.h0(events);
        String reputationCategory = "UNKNOWN";
        String reputationLevel;
        // Precedence: a matching verified channel beats everything, then a missing reputation
        // gives UNKNOWN, then confirmed fraud, then score bands. Risk 85 gives HIGH_RISK, 84 and
        // 45 give SUSPICIOUS, and 44 gives LOW_RISK.
        if (verifiedChannel != null) {
            reputationLevel = "VERIFIED_ENTITY";
        } else if (reputation == null) {
            reputationLevel = "UNKNOWN";
        } else if (reputation.confirmedFraud) {
            reputationLevel = "CONFIRMED_ABUSE";
        } else {
            int reputationScore = reputation.risk;
            reputationLevel = reputationScore >= 85 ? "HIGH_RISK" : reputationScore >= 45 ? "SUSPICIOUS" : "LOW_RISK";
        }
        // parseRuleType returns NONE when there is no rule; source, creation time and expiry are
        // null in that case.
        RuleType ruleType = parseRuleType(rule != null ? rule.type : null);
        String ruleSource = rule != null ? "LOCAL_USER" : null;
        Long ruleCreatedAt = rule != null ? Long.valueOf(rule.createdAt) : null;
        Long ruleExpiresAt = rule != null ? rule.expiresAt : null;
        // Without a reputation row, risk, confidence, report and legitimate counts default to 0,
        // not null.
        long riskScore;
        if (reputation != null) {
            riskScore = reputation.risk;
        } else {
            riskScore = 0L;
        }
        long confidenceScore;
        if (reputation != null) {
            confidenceScore = reputation.confidence;
        } else {
            confidenceScore = 0L;
        }
        long impactScore;
        // The top-level impact score comes from the latest screening event, not from reputation.
        if (latest != null) {
            impactScore = latest.impact;
        } else {
            impactScore = 0L;
        }
        if (reputation != null) {
            String storedCategory = reputation.category;
            if (storedCategory != null) {
                reputationCategory = storedCategory;
            }
        }
        String latestVerdictName;
        CallVerdict lastDecision;
        // The last-decision fields are all null when there is no event; verdict and reason names
        // go through parseVerdict and parseReasonCode, so unknown names become UNKNOWN.
        if (latest != null && (latestVerdictName = latest.action) != null) {
            lastDecision = parseVerdict(latestVerdictName);
        } else {
            lastDecision = null;
        }
        String latestReasonName;
        RiskReasonCode lastDecisionSource;
        if (latest != null && (latestReasonName = latest.decisionSource) != null) {
            lastDecisionSource = parseReasonCode(latestReasonName);
        } else {
            lastDecisionSource = null;
        }
        Long lastDecisionAt;
        if (latest != null) {
            lastDecisionAt = latest.timestamp;
        } else {
            lastDecisionAt = null;
        }
        Long lastDecisionRisk;
        if (latest != null) {
            lastDecisionRisk = (long) latest.risk;
        } else {
            lastDecisionRisk = null;
        }
        Long lastDecisionConfidence;
        if (latest != null) {
            lastDecisionConfidence = (long) latest.confidence;
        } else {
            lastDecisionConfidence = null;
        }
        Long lastDecisionImpact;
        if (latest != null) {
            lastDecisionImpact = (long) latest.impact;
        } else {
            lastDecisionImpact = null;
        }
        String verificationStatus;
        // A missing event or status is reported as "UNAVAILABLE".
        if (latest == null || (verificationStatus = latest.verificationStatus) == null) {
            verificationStatus = "UNAVAILABLE";
        }
        // The receipt versions and country come straight from the latest event and stay null
        // without one.
        String receiptCountryId = latest != null ? latest.countryId : null;
        String receiptPolicyVersion = latest != null ? latest.policyVersion : null;
        String receiptPackVersion = latest != null ? latest.packVersion : null;
        String receiptSecurityConfigVersion = latest != null ? latest.securityConfigVersion : null;
        // The verified entity id is the channel's name field.
        String verifiedEntityId = verifiedChannel != null ? verifiedChannel.name : null;
        boolean hasData;
        // hasData ignores the verified channel, so a number known only as a verified channel
        // reports VERIFIED_ENTITY with hasData false.
        if (reputation == null && rule == null && latest == null) {
            hasData = false;
        } else {
            hasData = true;
        }
        Long reputationUpdatedAt = reputation != null ? Long.valueOf(reputation.updatedAt) : null;
        String reputationVersion;
        if (reputation != null) {
            reputationVersion = reputation.reputationVersion;
        } else {
            reputationVersion = null;
        }
        long reportCount;
        if (reputation != null) {
            reportCount = reputation.reportCount;
        } else {
            reportCount = 0L;
        }
        long legitimateCount;
        if (reputation != null) {
            legitimateCount = reputation.legitimateCount;
        } else {
            legitimateCount = 0L;
        }
        String storedReasons;
        List explanationCodes;
        // Reason codes come from the latest event's comma-delimited reasons; parts flagged by
        // h3.g_2.m0 are skipped, the same filter toScreeningEventDto and loadRegionalScope use.
        if (latest != null && (storedReasons = latest.reasons) != null) {
            Iterable parts = h3.g_2.r0(storedReasons, new char[]{','});
            ArrayList nonBlankReasons = new ArrayList<>();
            explanationCodes = nonBlankReasons;
            for (Object part : parts) {
                if (!h3.g_2.m0((String) part)) {
                    nonBlankReasons.add(part);
                }
            }
        } else {
            explanationCodes = q2.p_2.b;
        }
        // Every event becomes a ScreeningEventDto with the current rule, no contact name and no
        // repeat count; each conversion reads preferences and runs its own feedback query.
        ArrayList history = new ArrayList<>(q2.j_2.e0(events));
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            history.add(repository.toScreeningEventDto((ScreeningEvent) iterator.next(), rule, null, null));
        }
        // The number fills both of the first two DTO fields.
        return new NumberProtectionStateDto(number, number, ruleType, ruleSource, ruleCreatedAt, ruleExpiresAt,
                reputationLevel, riskScore, confidenceScore, impactScore, reputationCategory, lastDecision, lastDecisionSource,
                lastDecisionAt, lastDecisionRisk, lastDecisionConfidence, lastDecisionImpact, verificationStatus, receiptCountryId, receiptPolicyVersion, receiptPackVersion,
                receiptSecurityConfigVersion, verifiedEntityId, hasData, reputationUpdatedAt, reputationVersion, reportCount, legitimateCount,
                explanationCodes, history);
    }

    /**
     * Maps a subscription payload to SubscriptionStateDto. Missing booleans are false, missing
     * numbers 0, and missing strings take the defaults given below.
     */
    public static final SubscriptionStateDto parseSubscription(CallGuardRepository repository, Map json) {
        boolean active = getBoolean(json, "active");
        boolean paid = getBoolean(json, "paid");
        boolean trial = getBoolean(json, "trial");
        boolean grace = getBoolean(json, "grace");
        boolean managed = getBoolean(json, "managed");
        Object entitlementState = json.get("entitlementState");
        String statusName;
        // "entitlementState" wins over "status"; the raw value's toString is matched, so a
        // non-string value is matched by its text.
        if (entitlementState == null || (statusName = entitlementState.toString()) == null) {
            Object status = json.get("status");
            if (status != null) {
                statusName = status.toString();
            } else {
                statusName = null;
            }
        }
        SubscriptionStatus subscriptionStatus;
        if (statusName != null) {
            // Two spellings feed each of some states: "TRIAL" and "TRIALING" give TRIALING, and
            // "CANCELLED" and "CANCELED" give CANCELED. Any other text, including lower-case
            // forms, gives UNKNOWN.
            switch (statusName) {
                case "TRIALING":
                    subscriptionStatus = SubscriptionStatus.TRIALING;
                    break;
                case "CANCELLED":
                    subscriptionStatus = SubscriptionStatus.CANCELED;
                    break;
                case "IN_GRACE_PERIOD":
                    subscriptionStatus = SubscriptionStatus.IN_GRACE_PERIOD;
                    break;
                case "EXPIRED":
                    subscriptionStatus = SubscriptionStatus.EXPIRED;
                    break;
                case "SIGNED_OUT":
                    subscriptionStatus = SubscriptionStatus.SIGNED_OUT;
                    break;
                case "TRIAL":
                    subscriptionStatus = SubscriptionStatus.TRIALING;
                    break;
                case "CANCELED":
                    subscriptionStatus = SubscriptionStatus.CANCELED;
                    break;
                case "MOVED_TO_OTHER_DEVICE":
                    subscriptionStatus = SubscriptionStatus.MOVED_TO_OTHER_DEVICE;
                    break;
                case "ACTIVE":
                    subscriptionStatus = SubscriptionStatus.ACTIVE;
                    break;
                default:
                    subscriptionStatus = SubscriptionStatus.UNKNOWN;
                    break;
            }
        } else {
            subscriptionStatus = SubscriptionStatus.UNKNOWN;
        }
        // getLong reads only Number values, so a timestamp sent as a string arrives as 0.
        long activeUntil = getLong(json, "activeUntil");
        long currentPeriodStart = getLong(json, "currentPeriodStart");
        long currentPeriodEnd = getLong(json, "currentPeriodEnd");
        long gracePeriodEnd = getLong(json, "gracePeriodEnd");
        long verifiedAt = getLong(json, "verifiedAt");
        long lastCheckedAt = getLong(json, "lastCheckedAt");
        // Absent values fall back to a fixed provider name, an empty billing channel and plan code
        // "none".
        String provider = getString(json, "provider", "stripe");
        String billingChannel = getString(json, "billingChannel", "");
        boolean autoRenewEnabled = getBoolean(json, "autoRenewEnabled");
        boolean cancelAtPeriodEnd = getBoolean(json, "cancelAtPeriodEnd");
        long canceledAt = getLong(json, "canceledAt");
        String planCode = getString(json, "planCode", "none");
        boolean founderEligible = getBoolean(json, "founderEligible");
        long founderSpotsRemaining = getLong(json, "founderSpotsRemaining");
        Object plansValue = json.get("plans");
        Iterable plans;
        if (plansValue instanceof List) {
            plans = (List) plansValue;
        } else {
            plans = null;
        }
        // A missing or non-list "plans" value falls back to q2.p_2.b.
        Iterable planItems = plans == null ? q2.p_2.b : plans;
        ArrayList planList = new ArrayList<>(q2.j_2.e0(planItems));
        for (Map plan : (Iterable<Map>) planItems) {
            // Each plan entry must be a Map; code falls back from "code" to "planCode", and name
            // from "displayName" to "name".
            String code = getString(plan, "code", getString(plan, "planCode", ""));
            String displayName = getString(plan, "displayName", getString(plan, "name", ""));
            long unitAmountMinor = getLong(plan, "unitAmountMinor");
            String currency = getString(plan, "currency", "");
            Object formattedPriceValue = plan.get("formattedPrice");
            // formattedPrice stays null when absent, unlike the other plan strings, which default
            // to "".
            String formattedPrice = formattedPriceValue != null ? formattedPriceValue.toString() : null;
            planList.add(new PlanDto(unitAmountMinor, code, displayName, currency, formattedPrice));
        }
        return new SubscriptionStateDto(active, paid, trial, grace, managed, subscriptionStatus, activeUntil,
                currentPeriodStart, currentPeriodEnd, gracePeriodEnd, verifiedAt, lastCheckedAt, provider,
                billingChannel, autoRenewEnabled, cancelAtPeriodEnd, canceledAt, planCode, founderEligible,
                founderSpotsRemaining, planList);
    }

    /**
     * Converts a list of entity maps into VerifiedEntityDto objects in list order. Strings default
     * to "" and numbers to 0, and each entity's "channels" list becomes VerifiedChannelDto entries
     * the same way.
     */
    public static final ArrayList parseVerifiedEntities(CallGuardRepository repository, ArrayList list) {
        ArrayList entities = new ArrayList<>(q2.j_2.e0(list));
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object item = list.get(index);
            index++;
            // A non-map item throws ClassCastException here and aborts the whole conversion.
            Map map = (Map) item;
            String id = getString(map, "id", "");
            String countryId = getString(map, "countryId", "");
            String legalName = getString(map, "legalName", "");
            String displayName = getString(map, "displayName", "");
            String category = getString(map, "category", "");
            String status = getString(map, "status", "");
            String website = getString(map, "website", "");
            String sourceId = getString(map, "sourceId", "");
            long verifiedAt = getLong(map, "verifiedAt");
            long reviewedAt = getLong(map, "reviewedAt");
            long expiresAt = getLong(map, "expiresAt");
            String version = getString(map, "version", "");
            Object channelsValue = map.get("channels");
            Iterable channels;
            if (channelsValue instanceof List) {
                channels = (List) channelsValue;
            } else {
                channels = null;
            }
            // A missing or non-list "channels" value falls back to q2.p_2.b.
            if (channels == null) {
                channels = q2.p_2.b;
            }
            ArrayList channelList = new ArrayList<>(q2.j_2.e0(channels));
            for (Map channel : (Iterable<Map>) channels) {
                channelList.add(new VerifiedChannelDto(getString(channel, "id", ""), getString(channel, "entityId", ""),
                        getString(channel, "countryId", ""), getString(channel, "type", ""),
                        getString(channel, "value", ""), getString(channel, "label", ""),
                        getString(channel, "purpose", ""), getString(channel, "sourceId", ""),
                        getLong(channel, "verifiedAt"), getLong(channel, "expiresAt"),
                        getString(channel, "status", ""), getString(channel, "version", "")));
            }
            entities.add(new VerifiedEntityDto(id, countryId, legalName, displayName, category, status, website,
                    sourceId, verifiedAt, reviewedAt, expiresAt, version, channelList));
        }
        return entities;
    }

    /**
     * Linear scan used by getTintList on the drawable id tables; returns false for an empty array.
     */
    public static boolean arrayContains(int value, int[] values) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a real Boolean counts: a missing key, null, or the string "true" all give false.
     */
    public static boolean getBoolean(Map map, String key) {
        Object value = map.get(key);
        Boolean flag;
        if (value instanceof Boolean) {
            flag = (Boolean) value;
        } else {
            flag = null;
        }
        if (flag != null) {
            return flag;
        }
        return false;
    }

    /**
     * Builds a four-entry tint for buttons. ColorStateList returns the color of the first state
     * set that matches, so the order of states matters: the first entry takes colorButtonNormal,
     * the next two take the highlight composited over the base color, and the last is the base.
     */
    public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlightColor = b0_2.b(context, R.attr.colorControlHighlight);
        colors[0] = b0_2.a(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = b0_2.b;
        states[1] = b0_2.d_3;
        // compositeColors lays the highlight color over baseColor; both middle entries get this
        // same blend.
        int pressedColor = androidx.core.graphics.ColorUtils.compositeColors(highlightColor, baseColor);
        states[2] = b0_2.c;
        int focusedColor = androidx.core.graphics.ColorUtils.compositeColors(highlightColor, baseColor);
        states[3] = b0_2.f;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Maps a stored verdict name to CallVerdict; null or any unlisted text, including lower-case
     * forms, gives UNKNOWN.
     */
    public static CallVerdict parseVerdict(String value) {
        if (value != null) {
            switch (value) {
                case "SILENCE":
                    return CallVerdict.SILENCE;
                case "ALLOW_WITH_WARNING":
                    return CallVerdict.ALLOW_WITH_WARNING;
                case "ALLOW":
                    return CallVerdict.ALLOW;
                case "BLOCK":
                    return CallVerdict.BLOCK;
                case "ALLOW_ERROR":
                    return CallVerdict.ALLOW_ERROR;
                case "ALLOW_MEMBERSHIP_INACTIVE":
                    return CallVerdict.ALLOW_MEMBERSHIP_INACTIVE;
                default:
                    break;
            }
        }
        return CallVerdict.UNKNOWN;
    }

    /**
     * Only Number values count and are truncated by longValue, so 3.9 gives 3; missing keys, null
     * and strings give 0.
     */
    public static long getLong(Map map, String key) {
        Object value = map.get(key);
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            number = null;
        }
        if (number != null) {
            return number.longValue();
        }
        return 0L;
    }

    /**
     * Accepts short and long spellings: "ALLOW" and "ALLOW_ALWAYS" give ALLOW_ALWAYS,
     * "BLOCK_TEMPORARILY" and "BLOCK_TEMPORARY" give BLOCK_TEMPORARY. Null or anything else gives
     * NONE.
     */
    public static RuleType parseRuleType(String value) {
        if (value != null) {
            switch (value) {
                case "ALLOW_ALWAYS":
                    return RuleType.ALLOW_ALWAYS;
                case "BLOCK_ALWAYS":
                    return RuleType.BLOCK_ALWAYS;
                case "BLOCK_TEMPORARILY":
                    return RuleType.BLOCK_TEMPORARY;
                case "ALLOW":
                    return RuleType.ALLOW_ALWAYS;
                case "BLOCK":
                    return RuleType.BLOCK_ALWAYS;
                case "BLOCK_TEMPORARY":
                    return RuleType.BLOCK_TEMPORARY;
                case "ALLOW_TEMPORARILY":
                    return RuleType.ALLOW_TEMPORARY;
                case "ALLOW_TEMPORARY":
                    return RuleType.ALLOW_TEMPORARY;
                default:
                    break;
            }
        }
        return RuleType.NONE;
    }

    /**
     * Any non-null value is converted with toString, so a number 42 gives "42"; a missing key or a
     * null value gives the fallback.
     */
    public static String getString(Map map, String key, String fallback) {
        Object value = map.get(key);
        if (value != null) {
            String text = value.toString();
            if (text != null) {
                return text;
            }
        }
        return fallback;
    }

    /**
     * Applies a PorterDuff color filter to the drawable, with d_2.b as the mode when none is
     * given.
     */
    public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (h_2.a(drawable)) {
            // mutate() gives the drawable its own state, so the filter does not carry over to
            // other drawables sharing its constant state.
            drawable = drawable.mutate();
        }
        if (mode == null) {
            mode = d_2.b;
        }
        PorterDuffColorFilter filter;
        // The filter is obtained from l_2.f while holding the d_2 class lock, so concurrent
        // callers take turns.
        synchronized (d_2.class) {
            filter = l_2.f(color, mode);
        }
        drawable.setColorFilter(filter);
    }

    /**
     * Validates a regional protection request and stores scope, country, areas and action in
     * preferences; every rejection throws the same ValidationException, so callers cannot tell the
     * cases apart.
     */
    public void saveRegionalScope(RegionalProtectionDto request) {
        CoverageLevel scope = request.scope;
        List areas = request.areas;
        String countryId = request.countryId;
        // A null country id or an id with no database row is rejected.
        if (countryId != null) {
            CountryConfigEntity country = getDatabase().countryDao().findById(countryId);
            if (country != null) {
                validation: {
                    // A disabled country falls through to the throw below.
                    if (country.enabled) {
                        if (!areas.isEmpty()) {
                            // Each area must be one to four digits: "55" and "1234" pass, "12345"
                            // and "5a" break out of the labelled block and reach the throw.
                            for (String area : (List<String>) areas) {
                                // Area codes are one to four digits.
                                Pattern pattern = Pattern.compile("^[0-9]{1,4}$");
                                if (pattern.matcher(area).matches()) {
                                    continue;
                                }
                                break validation;
                            }
                        }
                        // COUNTRY_AND_AREA needs at least one area; other scopes are saved even
                        // with an empty list.
                        if (scope != CoverageLevel.COUNTRY_AND_AREA || !areas.isEmpty()) {
                            // The selected country is written here as well, so later lookups in
                            // this class use it instead of the default country.
                            SharedPreferences.Editor editor = getPrefs().edit().putString("regional_scope", scope.name())
                                    .putString("selected_country_id", country.id)
                                    .putString("regional_areas", q2.h_2.k0(q2.h_2.g0(areas), ",", null, null, null, 62));
                            // Maps the verdict by ordinal, so this switch depends on CallVerdict's
                            // declaration order. Ordinal 5 stores "BLOCK", while ordinals 1 and 6
                            // keep "ALLOW_WITH_WARNING"; the stored names must stay ones that
                            // parseVerdict accepts in loadRegionalScope.
                            int ordinal = request.action.ordinal();
                            String action = "ALLOW_WITH_WARNING";
                            switch (ordinal) {
                                case 0:
                                    action = "ALLOW";
                                    break;
                                case 1:
                                case 6:
                                    break;
                                case 2:
                                    action = "ALLOW_ERROR";
                                    break;
                                case 3:
                                    action = "ALLOW_MEMBERSHIP_INACTIVE";
                                    break;
                                case 4:
                                    action = "SILENCE";
                                    break;
                                case 5:
                                    action = "BLOCK";
                                    break;
                                default:
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                            // One apply writes all four keys in a single edit, so readers never
                            // see a new scope with old areas or action.
                            editor.putString("regional_action", action).apply();
                            return;
                        }
                    }
                }
                throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
            }
        }
        throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
    }

    /**
     * Builds the DTO for one screening event, adding any pending feedback for the event's number
     * in the selected country, plus the caller's rule, contact name and repeat count.
     */
    public ScreeningEventDto toScreeningEventDto(ScreeningEvent event, UserRule rule, String contactName, Integer repeatCount) {
        String selectedCountryId = getPrefs().getString("selected_country_id", null);
        // Unlike the other country lookups, this one ends with "" rather than null when there is
        // no stored or default country, so the feedback query always gets a string.
        if (selectedCountryId == null) {
            CountryConfigEntity defaultCountry = getDatabase().countryDao().getDefault();
            if (defaultCountry != null) {
                selectedCountryId = defaultCountry.id;
            } else {
                selectedCountryId = null;
            }
            if (selectedCountryId == null) {
                selectedCountryId = "";
            }
        }
        DatabaseSession feedbackDao = getDatabase().feedbackDao();
        String eventNumber = event.number;
        PendingFeedback feedback = (PendingFeedback) a.a_2.P((CallGuardDatabase_Impl) feedbackDao.database, true, false,
                new DatabaseQueryAction(2, eventNumber, selectedCountryId));
        // With no feedback, the event's own reported category is used; a WITHDRAW feedback clears
        // it to null; any other feedback supplies its category.
        String reportedCategory = feedback == null ? event.reportedCategory : d3.h_2.a(feedback.operation, "WITHDRAW") ? null : feedback.category;
        String feedbackState;
        if (feedback != null) {
            // The status is prefixed for withdrawals: operation WITHDRAW with status PENDING gives
            // "WITHDRAW_PENDING".
            boolean withdrawn = d3.h_2.a(feedback.operation, "WITHDRAW");
            String feedbackType = feedback.status;
            feedbackState = withdrawn ? "WITHDRAW_" + feedbackType : feedbackType;
        } else {
            feedbackState = null;
        }
        long id = event.eventId;
        String number = event.number;
        long timestamp = event.timestamp;
        long risk = event.risk;
        long confidence = event.confidence;
        long impact = event.impact;
        CallVerdict action = parseVerdict(event.action);
        String category = event.category;
        // Parts flagged by h3.g_2.m0 are skipped, as in evaluateNumber.
        Iterable parts = h3.g_2.r0(event.reasons, new char[]{','});
        ArrayList reasons = new ArrayList<>();
        for (Object part : parts) {
            if (!h3.g_2.m0((String) part)) {
                reasons.add(part);
            }
        }
        RiskReasonCode decisionSource = parseReasonCode(event.decisionSource);
        String eventRuleType = event.userRuleSnapshot;
        // The snapshot stays null when the event stored no rule type, while activeRuleType uses
        // parseRuleType's NONE when no rule was passed.
        RuleType userRuleSnapshot = eventRuleType != null ? parseRuleType(eventRuleType) : null;
        String reputationVersion = event.reputationVersion;
        String verificationStatus = event.verificationStatus;
        long decisionLatencyMs = event.decisionLatencyMs;
        String countryId = event.countryId;
        String policyVersion = event.policyVersion;
        String packVersion = event.packVersion;
        String securityConfigVersion = event.securityConfigVersion;
        RuleType activeRuleType = parseRuleType(rule != null ? rule.type : null);
        Long ruleExpiresAt = rule != null ? rule.expiresAt : null;
        // The Integer count is widened to Long, and null stays null.
        Long count = repeatCount != null ? Long.valueOf(repeatCount.intValue()) : null;
        return new ScreeningEventDto(id, number, contactName, timestamp, risk, confidence, impact,
                action, category, reasons, reportedCategory, decisionSource, userRuleSnapshot, reputationVersion, verificationStatus, decisionLatencyMs, countryId,
                policyVersion, packVersion, securityConfigVersion, activeRuleType, ruleExpiresAt, count, feedbackState);
    }

    /**
     * Needs an instance from the AppContextHolder constructor, as do getDatabase, getPrefs and
     * getRoleManager below.
     */
    public ApiClient getCallGuardApi() {
        return (ApiClient) ((p2.j_2) apiHolder).getValue();
    }

    public CallGuardDatabase getDatabase() {
        return (CallGuardDatabase) ((p2.j_2) databaseHolder).getValue();
    }

    public SharedPreferences getPrefs() {
        return (SharedPreferences) ((p2.j_2) prefsHolder).getValue();
    }

    /**
     * Rebuilds the regional settings from preferences, with defaults for each missing piece: scope
     * OFF, no areas, action SILENCE; the country uses the same fallback as buildRegionSnapshot.
     */
    public RegionalProtectionDto loadRegionalScope() {
        String storedScope = getPrefs().getString("regional_scope", "OFF");
        String scopeName = storedScope != null ? storedScope : "OFF";
        Object parsed;
        try {
            parsed = CoverageLevel.valueOf(scopeName);
        } catch (Throwable error) {
            parsed = new p2.g_2(error);
        }
        // An unknown stored scope name is caught as a p2.g_2 and read as OFF.
        CoverageLevel scope = (CoverageLevel) (parsed instanceof p2.g_2 ? CoverageLevel.OFF : parsed);
        SharedPreferences preferences = getPrefs();
        String countryId = null;
        String storedCountryId = preferences.getString("selected_country_id", null);
        if (storedCountryId == null) {
            CountryConfigEntity defaultCountry = getDatabase().countryDao().getDefault();
            if (defaultCountry != null) {
                countryId = defaultCountry.id;
            }
        } else {
            countryId = storedCountryId;
        }
        String storedAreas = getPrefs().getString("regional_areas", "");
        // A null areas string is treated as empty; parts flagged by h3.g_2.m0 are skipped, so
        // saving an empty list reads back as an empty list.
        Iterable parts = h3.g_2.r0(storedAreas != null ? storedAreas : "", new char[]{','});
        ArrayList areas = new ArrayList<>();
        for (Object part : parts) {
            if (!h3.g_2.m0((String) part)) {
                areas.add(part);
            }
        }
        // Without a stored action the result is SILENCE.
        CallVerdict action = parseVerdict(getPrefs().getString("regional_action", "SILENCE"));
        return new RegionalProtectionDto(scope, countryId, areas, action);
    }

    public RoleManager getRoleManager() {
        return (RoleManager) ((p2.j_2) roleManagerHolder).getValue();
    }

    /**
     * Returns the tint for an AppCompat drawable id, or null when none applies. Fixed ids are
     * checked first, then the spinner pair, then the id tables held in the fields.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == R.drawable.abc_edit_text_material) {
            return context.getColorStateList(R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return context.getColorStateList(R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            // The switch thumb gets three states: the disabled-style first entry, checked with
            // colorControlActivated, and the default.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = b0_2.c(context, R.attr.colorSwitchThumbNormal);
            // A stateful thumb list supplies its own color for the first state and its default
            // color for the last; otherwise single attribute colors are used for both.
            if (thumbColors != null && thumbColors.isStateful()) {
                colors[0] = thumbColors.getColorForState(states[0] = b0_2.b, 0);
                states[1] = b0_2.e;
                colors[1] = b0_2.b(context, R.attr.colorControlActivated);
                states[2] = b0_2.f;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = b0_2.b;
                colors[0] = b0_2.a(context, R.attr.colorSwitchThumbNormal);
                states[1] = b0_2.e;
                colors[1] = b0_2.b(context, R.attr.colorControlActivated);
                states[2] = b0_2.f;
                colors[2] = b0_2.b(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        // The three button styles share createButtonColorStateList; the borderless one uses 0 as
        // the base color.
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return createButtonColorStateList(context, b0_2.b(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return createButtonColorStateList(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return createButtonColorStateList(context, b0_2.b(context, R.attr.colorAccent));
        }
        // The condition is negated: both spinner drawables skip this block and reach
        // abc_tint_spinner at the end.
        if (resId != R.drawable.abc_spinner_mtrl_am_alpha && resId != R.drawable.abc_spinner_textfield_background_material) {
            // These casts assume the no-argument constructor. On an instance built any other way,
            // databaseHolder, roleManagerHolder and prefsHolder are not int[] and the cast throws
            // ClassCastException.
            if (arrayContains(resId, (int[]) databaseHolder)) {
                return b0_2.c(context, R.attr.colorControlNormal);
            }
            if (arrayContains(resId, (int[]) roleManagerHolder)) {
                return context.getColorStateList(R.color.abc_tint_default);
            }
            if (arrayContains(resId, (int[]) prefsHolder)) {
                return context.getColorStateList(R.color.abc_tint_btn_checkable);
            }
            if (resId == R.drawable.abc_seekbar_thumb_material) {
                return context.getColorStateList(R.color.abc_tint_seek_thumb);
            }
            // null tells the caller that this drawable gets no tint.
            return null;
        }
        return context.getColorStateList(R.color.abc_tint_spinner);
    }

    /**
     * Wraps the block in a SuspendTask bound to this repository and hands it, with q3.d_2.d and
     * the caller's continuation, to j3.x_2.v, returning that call's result unchanged.
     */
    public Object runGuardedOnIo(c3.l_2 block, t2.c_2 continuation) {
        return j3.x_2.v(q3.d_2.d, new SuspendTask(block, this, null), continuation);
    }

    /**
     * Delivers a process-text result to every listener whose pending map holds the request code.
     * It returns true if at least one did: once handled is set, the labelled continue is no longer
     * taken, so it stays true.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The set is copied first, so listeners may add or remove themselves during delivery
        // without a ConcurrentModificationException.
        Iterator iterator = new HashSet<>((HashSet) apiHolder).iterator();
        outer: while (true) {
            boolean handled = false;
            while (iterator.hasNext()) {
                HashMap pendingResults = ((io.flutter.plugin.text.ProcessTextPlugin) iterator.next()).f;
                if (!pendingResults.containsKey(requestCode)) {
                    if (!handled) {
                        continue outer;
                    }
                } else {
                    // On RESULT_OK the PROCESS_TEXT extra is passed on; any other result code
                    // completes the pending call with null. Removing the entry keeps a second
                    // result for the same code from reaching it.
                    String text = resultCode == Activity.RESULT_OK ? intent.getStringExtra("android.intent.extra.PROCESS_TEXT") : null;
                    ((io.flutter.plugin.common.MethodResult) pendingResults.remove(Integer.valueOf(requestCode))).d(text);
                }
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Saves the post-call prompt preference. Turning it off cancels every notification the app is
     * showing; turning it on requests contacts and, on Android 13 and later, notification
     * permission when they are not yet granted.
     */
    public void setPostCallPrompts(boolean enabled) {
        AppContextHolder activity = (AppContextHolder) this.host;
        // The preference is written before any permission check, so it stays enabled even if the
        // user later denies the request.
        getPrefs().edit().putBoolean("post_call_prompts", enabled).apply();
        if (!enabled) {
            Object systemService = activity.getApplicationContext().getSystemService("notification");
            ((NotificationManager) systemService).cancelAll();
            return;
        }
        r2.c_2 missingPermissions = new r2.c_2(10);
        if (activity.checkSelfPermission("android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.READ_CONTACTS");
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.POST_NOTIFICATIONS");
        }
        r2.c_2 permissions = a.a_2.f(missingPermissions);
        if (!permissions.isEmpty()) {
            // A request is made only when something is missing; the result arrives in the
            // activity's permission callback with request code 7303.
            activity.requestPermissions((String[]) permissions.toArray(new String[0]), 7303);
        }
    }
}
