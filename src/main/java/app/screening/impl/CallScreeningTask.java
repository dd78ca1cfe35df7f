/*
 * Screens one incoming call and returns a ScreeningEvent that records the decision. compute first
 * resolves a country: the saved preference, then the database default, then the first listed
 * country. It normalizes the number through PhoneLookupEngine and then gathers evidence with
 * blocking database queries: the user rule, a reputation row and a verified-number match keyed by
 * a SHA-256 digest string, recent-call counts, callers with the same last four digits, the
 * regional policy, and the pack and config versions. Preferences supply the expected-call window,
 * regional scope, action and areas, and the protection mode. A rule engine turns all of this into
 * risk, confidence, impact and a CallAction, and user rules take precedence over the engine.
 */
package app.screening.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telecom.Call;
import android.telecom.Connection;

import collections.IterableUtils;
import collections.ListUtils;
import collections.TextUtils;
import kotlin.collections.CollectionsKt;

import app.data.CountryConfigEntity;
import app.data.DatabaseOpenHelper;
import app.data.DatabaseQueryAction;
import app.data.EntityQueries;
import app.data.SecurityConfigState;
import app.data.RegionalRiskPolicyEntity;
import app.data.ReputationPackState;
import app.data.ReputationDao;
import app.data.ReputationEntity;
import app.data.ScreeningEvent;
import app.data.StoreQuery;
import app.data.UserRule;
import app.data.VerifiedNumberSignal;

import db.DbUtil;

import kotlin.NoWhenBranchMatchedException;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;

import lang.CallerInfoHolder;
import kotlin.jvm.internal.Intrinsics;

import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import mx.drateto.callguard.screening.CallGuardScreeningService;

import kotlin.ranges.RangesKt;

import phone.PhoneLookupEngine;
import phone.PhoneLookupResult;
import phone.RegionMetadata;

import app.callguard.CoverageLevel;
import app.callguard.RiskReasonCode;
import app.callguard.TrackType;

import work.query.Check;
import work.query.WorkQueryTask;

import kotlin.Result.Failure;

import sequences.ConstrainedOnceSequence;
import sequences.ContainsPredicate;
import sequences.FilteredSequence;
import sequences.SequenceCounter;
import sequences.Sequences;

import app.reputation.store.EntityQuery;
import app.reputation.store.ListQuery;

import tasks.Task;

import kotlin.text.Charsets;
import text.StringHelpers;

/**
 * Each instance holds the inputs for one call, and compute does all of its work synchronously on
 * the calling thread, blocking on every database query.
 */
public final class CallScreeningTask implements Task {

    /**
     * Serves as the Context for opening the database and for reading the separate settings
     * preferences file.
     */
    public final CallGuardScreeningService service;

    /**
     * Source of selected_country_id, regional_scope, regional_action, regional_areas and
     * protection_mode. Any missing or unrecognised value falls back to a fixed default.
     */
    public final SharedPreferences prefs;

    /**
     * Its callerInfo is cast to ScreeningInfo, replaced by copies twice during compute, and read
     * back when the event is built.
     */
    public final CallerInfoHolder holder;

    /**
     * Raw incoming number. A null or blank value, or one that fails normalisation, is treated as a
     * private caller.
     */
    public final String number;

    public final Call.Details details;

    /**
     * Reference time for the repeat-call and scam-wave windows and for the expected-call check. It
     * is also the timestamp stored in the event.
     */
    public final long timestampMillis;

    /**
     * System.nanoTime baseline from which the event's elapsed milliseconds are measured.
     */
    public final long startNanos;

    public CallScreeningTask(CallGuardScreeningService service, SharedPreferences prefs, CallerInfoHolder holder, String number, Call.Details details, long timestampMillis, long startNanos) {
        this.service = service;
        this.prefs = prefs;
        this.holder = holder;
        this.number = number;
        this.details = details;
        this.timestampMillis = timestampMillis;
        this.startNanos = startNanos;
    }

    @Override
    public final Object compute() {
        try {
            CallGuardDatabase callGuardDatabase = CallGuardDatabase.Companion.getDatabase(this.service);
            String selectedCountryId = this.prefs.getString("selected_country_id", null);
            CountryConfigEntity selectedCountry;
            // The database default is used when no country id is saved or the saved id has no
            // matching row.
            if (selectedCountryId == null || (selectedCountry = callGuardDatabase.historyDao().findCountryById(selectedCountryId)) == null) {
                selectedCountry = callGuardDatabase.historyDao().loadDefaultCountry();
                if (selectedCountry == null) {
                    // Last resort: the first element of a blocking query result, or null when that
                    // list is empty. Every later country-dependent value must cope with this null.
                    selectedCountry = (CountryConfigEntity) ListUtils.firstOrNull((List) DbUtil.performBlocking(
                            callGuardDatabase,
                            true, false, new WorkQueryTask(26)
                    ));
                }
            }
            // Records the selected country id, or null, in the holder's info. The event at the end
            // reads the country id from there.
            this.holder.callerInfo = ScreeningInfo.copy((ScreeningInfo) this.holder.callerInfo, selectedCountry != null ? selectedCountry.id : null, null, null, 6);
            String selectedIso2 = selectedCountry != null ? selectedCountry.iso2 : null;
            // With no country, "ZZ" is passed as the region hint for parsing the number.
            String bestRegionCode = selectedIso2 == null ? "ZZ" : selectedIso2;
            String phoneNumber = this.number;
            String currentPhoneNumber;
            if (phoneNumber != null && !StringHelpers.isBlank(phoneNumber)) {
                Object formattedNumber;
                try {
                    PhoneLookupEngine phoneLookupEngine = PhoneLookupEngine.getInstance();
                    PhoneLookupResult phoneLookupResult = phoneLookupEngine.lookup(phoneNumber, bestRegionCode);
                    // A number is kept only when the lookup result matches its expected form.
                    // Otherwise it becomes null and every per-number query below is skipped.
                    if (!phoneLookupEngine.matches(phoneLookupResult, phoneLookupEngine.getExpected(phoneLookupResult))) {
                        formattedNumber = null;
                    } else {
                        formattedNumber = phoneLookupEngine.formatNumber(phoneLookupResult);
                    }
                } catch (Throwable error) {
                    // Any parse or format error is wrapped in Failure and mapped to null on the
                    // next line, so bad input is handled like a private number instead of failing
                    // the screening.
                    formattedNumber = new Failure(error);
                }
                currentPhoneNumber = (String) (formattedNumber instanceof Failure ? null : formattedNumber);
            } else {
                currentPhoneNumber = null;
            }
            String userRuleType;
            if (currentPhoneNumber != null) {
                // Looks up the user rule for the normalized number at the current wall-clock time.
                // With no row, userRuleType is null and the engine decides.
                UserRule userRule = (UserRule) DbUtil.performBlocking(
                        callGuardDatabase,
                        true, false, new EntityQuery(currentPhoneNumber, System.currentTimeMillis(), 3)
                );
                userRuleType = userRule != null ? userRule.type : null;
            } else {
                userRuleType = null;
            }
            ReputationEntity reputationRow;
            if (currentPhoneNumber != null) {
                ReputationDao reputationDao = callGuardDatabase.countryDao();
                this.service.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
                this.service.getSharedPreferences("callguard_secure_account", Context.MODE_PRIVATE);
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                byte[] bytes = currentPhoneNumber.getBytes(Charsets.UTF_8);
                bytes.getClass();
                // Digest of the UTF-8 bytes of the normalized number. Its joined string is the
                // reputation key, so only normalized forms ever reach the lookup.
                byte[] digest = messageDigest.digest(bytes);
                digest.getClass();
                String reputationKey = TextUtils.joinToString(digest, "", new WorkQueryTask(16), 30);
                String countryId = selectedCountry != null ? selectedCountry.id : null;
                // The reputation row is looked up by key plus country id, with an empty string
                // when there is no country.
                reputationRow = (ReputationEntity) DbUtil.performBlocking(
                        (CallGuardDatabase_Impl) reputationDao.database, true, false,
                        new DatabaseQueryAction(4, reputationKey, countryId == null ? "" : countryId)
                );
            } else {
                reputationRow = null;
            }
            VerifiedNumberSignal verifiedMatch;
            if (currentPhoneNumber != null) {
                this.service.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
                this.service.getSharedPreferences("callguard_secure_account", Context.MODE_PRIVATE);
                MessageDigest numberDigest = MessageDigest.getInstance("SHA-256");
                byte[] numberBytes = currentPhoneNumber.getBytes(Charsets.UTF_8);
                byte[] numberHash = numberDigest.digest(numberBytes);
                // Built the same way as the reputation key, so both lookups use one key per
                // number.
                String hashedNumber = TextUtils.joinToString(numberHash, "", new WorkQueryTask(16), 30);
                verifiedMatch = (VerifiedNumberSignal) DbUtil.performBlocking(
                        callGuardDatabase, true, false,
                        new EntityQueries(hashedNumber, 7)
                );
                // A verified entity only counts for the selected country
                if (verifiedMatch == null || !Intrinsics.areEqual(verifiedMatch.countryId, selectedCountry != null ? selectedCountry.id : null)) {
                    verifiedMatch = null;
                }
            } else {
                verifiedMatch = null;
            }
            int callerNumberVerificationStatus;
            // getCallerNumberVerificationStatus exists only from API 30. Older devices get
            // VERIFICATION_STATUS_NOT_VERIFIED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                callerNumberVerificationStatus = this.details.getCallerNumberVerificationStatus();
            } else {
                callerNumberVerificationStatus = Connection.VERIFICATION_STATUS_NOT_VERIFIED;
            }
            // Passed, failed, anything else = not verified
            VerificationStatus verificationStatus = callerNumberVerificationStatus != Connection.VERIFICATION_STATUS_PASSED ? callerNumberVerificationStatus != Connection.VERIFICATION_STATUS_FAILED ?
                    VerificationStatus.NOT_VERIFIED : VerificationStatus.FAILED : VerificationStatus.PASSED;
            // Read from the separate settings file. The default of 0 means any positive timestamp
            // falls outside the expected-call window.
            long expectedCallUntil = this.service.getSharedPreferences("callguard_settings", Context.MODE_PRIVATE).getLong("expected_call_until", 0L);
            String scopeName = "OFF";
            String actionName = "SILENCE";
            CoverageLevel coverage;
            try {
                String storedScope = this.prefs.getString("regional_scope", scopeName);
                if (storedScope != null) {
                    scopeName = storedScope;
                }
                // valueOf throws on an unknown name, and the catch turns that into OFF, so a
                // corrupted preference disables regional screening instead of failing.
                coverage = CoverageLevel.valueOf(scopeName);
            } catch (Throwable ignored) {
                coverage = CoverageLevel.OFF;
            }
            CallAction defaultRegionalAction;
            try {
                String storedAction = this.prefs.getString("regional_action", actionName);
                if (storedAction != null) {
                    actionName = storedAction;
                }
                // An unknown stored action falls back to SILENCE in the same way.
                defaultRegionalAction = CallAction.valueOf(actionName);
            } catch (Throwable ignored) {
                defaultRegionalAction = CallAction.SILENCE;
            }
            String areasSetting = this.prefs.getString("regional_areas", "");
            areasSetting.getClass();
            // Example: " 55, 81 ,," splits into " 55", " 81 ", "" and "". Trimming and dropping
            // empties yields {"55","81"}. An empty setting therefore gives an empty prefix set.
            Iterable areaParts = StringHelpers.split(areasSetting, new char[]{','});
            int size = IterableUtils.collectionSize(areaParts);
            ArrayList<String> trimmedAreas = new ArrayList<String>(size);
            for (String area : (Iterable<String>) areaParts) {
                trimmedAreas.add(StringHelpers.trim(area).toString());
            }
            ArrayList<String> nonEmptyAreas = new ArrayList<String>();
            for (String area : trimmedAreas) {
                if (area.length() > 0) {
                    nonEmptyAreas.add(area);
                }
            }
            Set<String> allowedAreaPrefixes = ListUtils.toSet(nonEmptyAreas);
            String countryIso;
            // A missing country, or one without iso2, becomes "ZZ" for the region comparison
            // below.
            if (selectedCountry == null || (countryIso = selectedCountry.iso2) == null) {
                countryIso = "ZZ";
            }
            coverage.getClass();
            defaultRegionalAction.getClass();
            RegionalViolation regionalScopeViolated;
            // Regional checks run only when coverage is not OFF and the number was normalized.
            // Otherwise no violation is recorded.
            if (coverage != CoverageLevel.OFF && currentPhoneNumber != null) {
                PhoneLookupEngine phoneLookupEngine2 = PhoneLookupEngine.getInstance();
                Object lookupResult;
                try {
                    // The caller is parsed here with "ZZ" instead of the selected country. A parse
                    // failure falls through to a COUNTRY violation.
                    lookupResult = phoneLookupEngine2.lookup(currentPhoneNumber, "ZZ");
                } catch (Throwable error) {
                    lookupResult = new Failure(error);
                }
                PhoneLookupResult callerLookup = (PhoneLookupResult) (lookupResult instanceof Failure ? null : lookupResult);
                if (callerLookup != null) {
                    String regionCode = countryIso.toUpperCase(Locale.ROOT);
                    regionCode.getClass();

                    int countryCode;
                    if (!phoneLookupEngine2.supportedRegions.contains(regionCode)) {
                        PhoneLookupEngine.logger.log(
                                Level.WARNING,
                                "Invalid or missing region code (" + regionCode + ") provided."
                        );
                        // A region outside supportedRegions yields country code 0. Because the
                        // check below requires a non-zero code, every such caller counts as
                        // outside the country.
                        countryCode = 0;
                    } else {
                        RegionMetadata regionMetadata = phoneLookupEngine2.getRegion(regionCode);
                        if (regionMetadata == null) {
                            Check.warn("Invalid region code: ".concat(regionCode));
                            // compute ends here with no event when a supported region has no
                            // metadata.
                            return null;
                        }
                        countryCode = regionMetadata.id;
                    }

                    // A caller counts as inside the country only when its parsed country code
                    // equals the selected region's code. Every other case is a COUNTRY violation.
                    if (countryCode != 0 && callerLookup.countryCode == countryCode) {
                        if (coverage != CoverageLevel.COUNTRY_AND_AREA) {
                            regionalScopeViolated = null;
                        } else {
                            // Inside the country; outside the allowed areas unless a listed prefix matches
                            String areaCode = PhoneLookupEngine.getAreaCode(callerLookup);
                            // AREA is the starting value, so an empty prefix set marks every
                            // in-country caller as outside the allowed areas. Example: with
                            // prefixes {"55"}, area code "554" clears the violation and "81" keeps
                            // it.
                            regionalScopeViolated = RegionalViolation.AREA;
                            if (!allowedAreaPrefixes.isEmpty()) {
                                for (String prefix : allowedAreaPrefixes) {
                                    if (areaCode.startsWith(prefix)) {
                                        regionalScopeViolated = null;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        regionalScopeViolated = RegionalViolation.COUNTRY;
                    }
                } else {
                    regionalScopeViolated = RegionalViolation.COUNTRY;
                }
            } else {
                regionalScopeViolated = null;
            }
            long currentTime = this.timestampMillis;
            // The window is 180000 ms, or three minutes, before the call. One matching row in it
            // is enough to mark a repeat caller.
            long repeatCallWindowMs = currentTime - 180000L;
            boolean repeatCaller;
            if (currentPhoneNumber != null && ((Integer) DbUtil.performBlocking(
                    (CallGuardDatabase_Impl) callGuardDatabase.catalogDao().database,
                    true, false, new EntityQuery(currentPhoneNumber, repeatCallWindowMs, 2))
            ).intValue() >= 1) {
                repeatCaller = true;
            } else {
                repeatCaller = false;
            }

            DatabaseOpenHelper catalogDao = callGuardDatabase.catalogDao();
            // The window is 600000 ms, or ten minutes. A count of six or more in that window
            // switches on scam-wave mode.
            long windowMs = currentTime - 600000L;
            int riskyCallers = ((Integer) DbUtil.performBlocking(
                    (CallGuardDatabase_Impl) catalogDao.database, true, false, new ListQuery(windowMs, 1)
            )).intValue();
            boolean scamWave = riskyCallers >= 6;

            // Numbers from the same ten-minute window form the pool that the suffix match below
            // searches.
            List<String> riskyNumbers = (List) DbUtil.performBlocking(
                    (CallGuardDatabase_Impl) callGuardDatabase.catalogDao().database, true, false, new ListQuery(windowMs, 4)
            );
            riskyNumbers.getClass();

            boolean campaignSuspected = false;
            if (currentPhoneNumber != null) {
                StringBuilder sb = new StringBuilder();
                int len = currentPhoneNumber.length();
                for (int i = 0; i < len; i++) {
                    char chr = currentPhoneNumber.charAt(i);
                    // Only digits are kept, so "+1 (555) 010-1234" becomes "15550101234".
                    if (Character.isDigit(chr)) {
                        sb.append(chr);
                    }
                }
                String digits = sb.toString();
                String last4digits;
                // Numbers under ten digits skip campaign detection. For the example above, the
                // suffix is "1234".
                if (digits.length() < 10) {
                    last4digits = null;
                } else {
                    int startIndex = digits.length() - 4;
                    if (startIndex < 0) startIndex = 0;
                    last4digits = StringHelpers.substring(digits, startIndex);
                }
                if (last4digits != null) {
                    // Counts recent callers that share the last four digits
                    ContainsPredicate containsPredicate = new ContainsPredicate(2, riskyNumbers);
                    DatabaseQueryAction sameSuffix = new DatabaseQueryAction(5, currentPhoneNumber, last4digits);
                    ConstrainedOnceSequence calls = Sequences.constrainOnce(
                            new FilteredSequence(containsPredicate, true, sameSuffix)
                    );
                    SequenceCounter tally = new SequenceCounter(calls);
                    Iterator iterator = tally.iterator();
                    int callCount = 0;
                    // Counts the matches one by one. The negative check guards against int
                    // wraparound.
                    while (iterator.hasNext()) {
                        iterator.next();
                        if ((++callCount) < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                    // Three or more recent numbers ending in the same four digits mark a suspected
                    // campaign. This adds a reason only and never changes risk.
                    if (callCount >= 3) {
                        campaignSuspected = true;
                    }
                }
            }
            String modeName = "BALANCED";
            TrackType protectionMode;
            try {
                String storedMode = this.prefs.getString("protection_mode", modeName);
                if (storedMode != null) {
                    modeName = storedMode;
                }
                // An unknown mode name falls back to BALANCED. The name chosen here also selects
                // the regional policy row.
                protectionMode = TrackType.valueOf(modeName);
            } catch (Throwable ignored) {
                protectionMode = TrackType.BALANCED;
            }
            String currentCountryId = selectedCountry != null ? selectedCountry.id : null;
            if (currentCountryId == null) {
                currentCountryId = "";
            }
            // The policy is queried by country id, with "" when there is none, and by the mode
            // name. A null result leads to the built-in thresholds.
            RegionalRiskPolicyEntity regionalPolicy = (RegionalRiskPolicyEntity) DbUtil.performBlocking(
                    callGuardDatabase, true, false,
                    new DatabaseQueryAction(3, currentCountryId, protectionMode.name())
            );
            String packCountryId = selectedCountry != null ? selectedCountry.id : null;
            ReputationPackState reportPack = null;
            if (packCountryId != null) {
                // The report pack is looked up only when a country id is known, and only its
                // version is used.
                reportPack = callGuardDatabase.reportDao().findCurrentState(packCountryId);
            }
            // Only the version of this row reaches the event.
            SecurityConfigState securityConfig = (SecurityConfigState) DbUtil.performBlocking(
                    callGuardDatabase, true, false,
                    new StoreQuery(14)
            );
            // Adds the policy version and report pack version to the holder. The event reads the
            // country id and both versions from it.
            this.holder.callerInfo = ScreeningInfo.copy(
                    (ScreeningInfo) this.holder.callerInfo, null,
                    regionalPolicy != null ? regionalPolicy.version : null,
                    reportPack != null ? reportPack.version : null,
                    1
            );
            DecisionThresholds policyThresholds;
            // The policy values are copied as they are. The engine checks their ranges before
            // using them.
            if (regionalPolicy != null) {
                policyThresholds = new DecisionThresholds(
                        regionalPolicy.warningThreshold,
                        regionalPolicy.silenceThreshold,
                        regionalPolicy.blockThreshold,
                        regionalPolicy.minBlockConfidence,
                        regionalPolicy.maxAutomaticBlockImpact
                );
            } else {
                policyThresholds = null;
            }
            ReputationSummary reputationSummary;
            if (reputationRow != null) {
                reputationSummary = new ReputationSummary(reputationRow.risk, reputationRow.confidence, reputationRow.category, reputationRow.confirmedFraud);
            } else {
                // Without a reputation row the engine starts from zero risk and zero confidence.
                reputationSummary = new ReputationSummary(0, 0, 15, null);
            }
            ScreeningInput screeningInput = new ScreeningInput(
                    currentPhoneNumber, verificationStatus,
                    reputationSummary,
                    userRuleType,
                    currentTime < expectedCallUntil, repeatCaller, scamWave, protectionMode,
                    verifiedMatch != null, regionalScopeViolated, defaultRegionalAction, campaignSuspected,
                    policyThresholds,
                    10240
            );

            Collection allowRules = CollectionsKt.listOf(new String[]{"ALLOW", "ALLOW_ALWAYS"});
            String userRule = screeningInput.userRule;
            CallAction allow = CallAction.ALLOW;
            CallAction silence = CallAction.SILENCE;
            ScreeningDecision decision;
            // User rules are checked in this order: ALLOW or ALLOW_ALWAYS, BLOCK or BLOCK_ALWAYS,
            // ALLOW_TEMPORARILY, then BLOCK_TEMPORARILY. Each one produces fixed scores and skips
            // the engine. A null rule matches none of them.
            if (allowRules.contains(userRule)) {
                List reasons = DbUtil.listOf("USER_ALLOWLIST");
                decision = new ScreeningDecision(0, 100, 100, allow, RiskReasonCode.USER_ALLOW_RULE, "USER_RULE", reasons);
            } else {
                boolean blockRule = CollectionsKt.listOf(new String[]{"BLOCK", "BLOCK_ALWAYS"}).contains(userRule);
                CallAction block = CallAction.BLOCK;
                if (blockRule) {
                    List reasons = DbUtil.listOf("USER_BLOCKLIST");
                    decision = new ScreeningDecision(100, 100, 0, block, RiskReasonCode.USER_BLOCK_RULE, "USER_RULE", reasons);
                } else if (Intrinsics.areEqual(userRule, "ALLOW_TEMPORARILY")) {
                    List reasons = DbUtil.listOf("TEMPORARY_ALLOW_RULE");
                    decision = new ScreeningDecision(0, 100, 100, allow, RiskReasonCode.TEMPORARY_ALLOW_RULE, "USER_RULE", reasons);
                } else if (Intrinsics.areEqual(userRule, "BLOCK_TEMPORARILY")) {
                    List reasons = DbUtil.listOf("TEMPORARY_BLOCK_RULE");
                    decision = new ScreeningDecision(100, 100, 0, block, RiskReasonCode.TEMPORARY_BLOCK_RULE, "USER_RULE", reasons);
                } else {
                    ReputationSummary reputation = screeningInput.reputation;
                    int risk = reputation.riskScore;
                    boolean decisive = reputation.decisive;
                    int confidence = reputation.confidence;
                    ArrayList<String> reasons = new ArrayList<String>();
                    // The starting risk and confidence come from the reputation summary. Any
                    // positive risk cites community reputation.
                    if (risk > 0) {
                        reasons.add("COMMUNITY_REPUTATION");
                    }
                    // Ordinal 0 is a passed STIR/SHAKEN check, ordinal 2 a failed one
                    int ordinal = screeningInput.verificationStatus.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 2) {
                            // Example: risk 50 and confidence 40 with a failed check become 68 and
                            // 50. A passed check takes 12 off risk and adds 8 to confidence
                            // instead.
                            risk += 18;
                            confidence += 10;
                            reasons.add("STIR_FAILED");
                        }
                    } else {
                        risk -= 12;
                        confidence += 8;
                        reasons.add("STIR_PASSED");
                    }
                    boolean verifiedEntity = screeningInput.verifiedEntity;
                    if (verifiedEntity) {
                        // A verified match lowers risk and raises confidence. Nothing here sets a
                        // floor, so risk can go negative, for example 0 - 12 - 25 = -37.
                        risk -= 25;
                        confidence += 15;
                        reasons.add("VERIFIED_ENTITY");
                    }
                    boolean expectedCall = screeningInput.expectedCall;
                    int impact;
                    if (expectedCall) {
                        reasons.add("HIGH_IMPACT_EXPECTED_CALL");
                        // Impact starts at 75 for an expected call and 20 otherwise, then rises
                        // for a repeat caller or a verified entity.
                        impact = 75;
                    } else {
                        impact = 20;
                    }
                    boolean urgentRepeatCaller = screeningInput.repeatCaller;
                    if (urgentRepeatCaller) {
                        impact += 40;
                        reasons.add("HIGH_IMPACT_REPEAT_CALLER");
                    }
                    if (verifiedEntity) {
                        impact += 35;
                        reasons.add("HIGH_IMPACT_VERIFIED_ENTITY");
                    }
                    if (screeningInput.campaignSuspected) {
                        reasons.add("CAMPAIGN_SUSPECTED_NON_DECISIVE");
                    }
                    // Example: an expected call (75) from a repeat caller (+40) who is also
                    // verified (+35) totals 150 and is capped to 100.
                    int cappedImpact = RangesKt.coerceAtMost(impact, 100);
                    // baseRisk is captured before the scam-wave bump. The wave can therefore push
                    // a call into silence or warning, but it never enables a block.
                    int baseRisk = RangesKt.coerceAtMost(risk, 100);
                    boolean scamWaveActive = screeningInput.scamWave;
                    if (scamWaveActive) {
                        risk += 8;
                        reasons.add("SCAM_WAVE");
                    }
                    int finalRisk = RangesKt.coerceAtMost(risk, 100);
                    // Only the upper bound is capped, so negative risk passes through to the
                    // decision and the event.
                    int finalConfidence = RangesKt.coerceAtMost(confidence, 100);
                    // Regional thresholds are used only when they are in range and ordered
                    DecisionThresholds thresholds = screeningInput.thresholds;
                    if (thresholds != null) {
                        int warning = thresholds.warningThreshold;
                        // The accepted ranges are warning 30-95, silence 45-98, block 70-100,
                        // strictly increasing, min block confidence 60-100 and max block impact
                        // 0-70. A single violation discards the whole policy.
                        if (30 <= warning && warning < 96) {
                            int silenceAt = thresholds.silenceThreshold;
                            if (45 <= silenceAt && silenceAt < 99) {
                                int blockAt = thresholds.blockThreshold;
                                if (70 <= blockAt && blockAt < 101 && warning < silenceAt && silenceAt < blockAt) {
                                    int minConfidence = thresholds.minBlockConfidence;
                                    int maxImpact;
                                    if (60 > minConfidence || minConfidence >= 101 || (maxImpact = thresholds.maxAutomaticBlockImpact) < 0 || maxImpact >= 71) {
                                        thresholds = null;
                                    }
                                } else {
                                    thresholds = null;
                                }
                            } else {
                                thresholds = null;
                            }
                        } else {
                            thresholds = null;
                        }
                    }
                    if (thresholds == null) {
                        // The mode's ordinal picks a built-in set of warning, silence and block
                        // thresholds, minimum block confidence and maximum block impact.
                        int modeOrdinal = screeningInput.protectionMode.ordinal();
                        if (modeOrdinal == 0) {
                            thresholds = new DecisionThresholds(55, 75, 95, 90, 30);
                        } else if (modeOrdinal == 1) {
                            thresholds = new DecisionThresholds(45, 60, 85, 70, 45);
                        } else if (modeOrdinal == 2) {
                            thresholds = new DecisionThresholds(40, 55, 80, 70, 55);
                        } else if (modeOrdinal == 3) {
                            thresholds = new DecisionThresholds(45, 60, 85, 70, 45);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    int warningThreshold = thresholds.warningThreshold;
                    int silenceThreshold = thresholds.silenceThreshold;
                    int blockThreshold = thresholds.blockThreshold;
                    int minBlockConfidence = thresholds.minBlockConfidence;
                    int maxAutomaticBlockImpact = thresholds.maxAutomaticBlockImpact;
                    CallAction allowWithWarning = CallAction.ALLOW_WITH_WARNING;
                    CallAction decided;
                    // Blocking needs high risk, enough confidence and low impact. Example with
                    // (45,60,85,70,45): baseRisk 88, confidence 72 and impact 20 block. With
                    // impact 60, the same call is silenced because 88 >= 60.
                    if (baseRisk >= blockThreshold && finalConfidence >= minBlockConfidence && cappedImpact <= maxAutomaticBlockImpact) {
                        decided = block;
                    } else if (finalRisk >= silenceThreshold) {
                        decided = silence;
                    } else if (finalRisk >= warningThreshold) {
                        decided = allowWithWarning;
                    } else {
                        decided = allow;
                    }
                    RiskReasonCode engineSource = RiskReasonCode.CALLGUARD_RISK_ENGINE;
                    // With no reasons the source is NO_RISK_EVIDENCE; with any reason it is the
                    // engine.
                    RiskReasonCode riskSource = reasons.isEmpty() ? RiskReasonCode.NO_RISK_EVIDENCE : engineSource;
                    // An expected call or repeat caller that would be silenced is softened to a
                    // warning. This happens only when the reputation is not decisive and the call
                    // is not both risk >= 90 and confidence >= 80.
                    if ((expectedCall || urgentRepeatCaller) && decided == silence && !decisive && (finalRisk < 90 || finalConfidence < 80)) {
                        reasons.add(expectedCall ? "EXPECTED_CALL_MODE" : "URGENT_REPEAT_CALLER");
                        riskSource = expectedCall ? RiskReasonCode.EXPECTED_CALL_MODE_OVERRIDE : RiskReasonCode.REPEAT_CALLER_OVERRIDE;
                        decided = allowWithWarning;
                    }
                    // Decisive reputation can still block, even after the override above. It needs
                    // confidence of at least 85 and no minimum block confidence.
                    if (decisive && baseRisk >= blockThreshold && (finalConfidence >= 85 && cappedImpact <= maxAutomaticBlockImpact)) {
                        decided = block;
                    }
                    RegionalViolation regionalViolation = screeningInput.regionalViolation;
                    CallAction finalAction;
                    // Regional rules are ignored for decisive reputation. Otherwise an expected
                    // call gets a warning, and every other call gets the configured action. A
                    // configured BLOCK is used only when the normal block criteria hold; if not,
                    // the call is silenced.
                    if (regionalViolation != null && !decisive) {
                        reasons.add(regionalViolation == RegionalViolation.COUNTRY ? "OUTSIDE_ALLOWED_COUNTRY" : "OUTSIDE_ALLOWED_AREA");
                        CallAction regionalOutcome = silence;
                        if (expectedCall) {
                            regionalOutcome = allowWithWarning;
                        } else {
                            CallAction regionalAction = screeningInput.regionalAction;
                            if (regionalAction != block || baseRisk >= blockThreshold && finalConfidence >= minBlockConfidence && cappedImpact <= maxAutomaticBlockImpact) {
                                regionalOutcome = regionalAction;
                            }
                        }
                        // The stricter of the regional outcome and the risk decision wins
                        if (regionalOutcome.ordinal() <= decided.ordinal()) {
                            regionalOutcome = decided;
                        }
                        finalAction = regionalOutcome;
                    } else {
                        finalAction = decided;
                    }
                    if (reasons.isEmpty()) {
                        // The reason list is never empty in the event.
                        reasons.add("NO_RISK_EVIDENCE");
                    }
                    // A verified entity's source label applies only when the call is allowed. The
                    // scam-wave label replaces only the plain engine source and leaves the
                    // override sources unchanged.
                    if (verifiedEntity && finalAction == allow) {
                        riskSource = RiskReasonCode.VERIFIED_ENTITY;
                    } else if (scamWaveActive && riskSource == engineSource) {
                        riskSource = RiskReasonCode.SCAM_WAVE_ENGINE;
                    }
                    // The category comes from the reputation summary, so it matches the row's
                    // category or the no-row default.
                    decision = new ScreeningDecision(finalRisk, finalConfidence, cappedImpact, finalAction, riskSource, reputation.category, reasons);
                }
            }

            // Integer division truncates, so a screening under one millisecond records 0.
            long elapsedMillis = (System.nanoTime() - this.startNanos) / 1000000;
            // Calls with a missing or unformattable number are logged as "PRIVATE".
            String eventNumber = currentPhoneNumber == null ? "PRIVATE" : currentPhoneNumber;
            String action = decision.action.name();
            // Reasons are stored as one comma-separated string in the order they were added.
            String joinedReasons = ListUtils.joinToString(decision.reasons, ",", null, null, null, 62);
            String decisionSource = decision.riskSource.name();
            String reputationVersion = reputationRow != null ? reputationRow.reputationVersion : null;
            String verification = verificationStatus.name();
            // The holder's info now carries the country id from the first copy and both versions
            // from the second.
            ScreeningInfo screeningInfo = (ScreeningInfo) this.holder.callerInfo;
            String countryId = screeningInfo.countryId;
            String policyVersion = screeningInfo.policyVersion;
            String packVersion = screeningInfo.packVersion;
            String securityConfigVersion = securityConfig != null ?
                    securityConfig.version : null;
            int risk = decision.risk;
            int confidence = decision.confidence;
            int impact = decision.impact;
            String category = decision.category;

            return new ScreeningEvent(
                    eventNumber, currentTime, risk, confidence, impact, action, category,
                    joinedReasons, decisionSource, userRuleType, reputationVersion,
                    verification, elapsedMillis, countryId, policyVersion,
                    packVersion, securityConfigVersion, 513
            );
        } catch (Throwable thrown) {
            // Routed through rethrow so that checked exceptions such as a missing SHA-256 provider
            // propagate unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    /* Rethrows checked exceptions such as NoSuchAlgorithmException without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets the caller write throw rethrow(...).
        throw (T) thrown;
    }

}
