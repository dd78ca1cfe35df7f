/*
 * Runs one of two tasks, chosen by the constructor used: verifying an emailed code for a challenge
 * and linking the account, or saving a user rule for a phone number and re-evaluating it. The
 * first constructor sets caseIndex 0 and the second sets 1, and firstArg and secondArg hold the
 * challenge id and code, or the rule type and expiry, to match. h rebuilds an instance through the
 * matching constructor with the new continuation and calls n with kotlin.Unit. n validates the
 * input, calls the API or the database, and returns the repository's parsed result.
 */
package app.callguard;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callguard.policy.CallGuardRepository;
import app.data.CountryConfigEntity;
import app.data.EntityWriter;
import app.data.SecureAccountStore;
import app.data.UserRule;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import network.constraints.ActionRunner;
import task.DatabaseTask;
import text.StringHelpers;
import util.DbUtil;
import work.query.Check;

public final class EmailVerificationAction extends v2.g_2 implements DatabaseTask {
    public final int caseIndex;
    public final CallGuardRepository repository;
    /**
     * Holds the email address in case 0 but the phone number in case 1, where it is passed to
     * formatPhoneNumber.
     */
    public final String email;
    /**
     * The challenge id string in case 0 and a RuleType in case 1; secondArg is the code string or
     * the Long expiry.
     */
    public final Object firstArg;
    public final Object secondArg;

    public EmailVerificationAction(CallGuardRepository callGuard, String email, String challengeId, String code, t2.c_2 continuation) {
        super(1, continuation);
        this.caseIndex = 0;
        this.repository = callGuard;
        this.email = email;
        this.firstArg = challengeId;
        this.secondArg = code;
    }

    @Override
    public final Object h(Object value) {
        // Casts firstArg and secondArg back to the types their constructor stored, so these casts
        // must stay in step with caseIndex.
        switch (caseIndex) {
            case 0: {
            t2.c_2 continuation = (t2.c_2) value;
            String challengeId = (String) this.firstArg;
            String code = (String) this.secondArg;
            return new EmailVerificationAction(
                    this.repository, this.email, challengeId, code, continuation)
                    .n(kotlin.Unit.INSTANCE);
        }

        default: {
            t2.c_2 continuation = (t2.c_2) value;
            RuleType ruleType = (RuleType) this.firstArg;
            Long expiresAt = (Long) this.secondArg;
            return new EmailVerificationAction(ruleType, this.repository, this.email, expiresAt, continuation)
                    .n(kotlin.Unit.INSTANCE);
        }
    }
    }

    @Override
    public final Object n(Object value) {
        try {
        switch (caseIndex) {
            case 0: {
                DbUtil.throwOnFailure(value);
                CallGuardRepository repo = this.repository;
                ApiClient apiClient = repo.getCallGuardApi();
                String challengeId = (String) this.firstArg;
                String code = (String) this.secondArg;
                SharedPreferences prefs = apiClient.prefs;
                // Registration happens before validation, so it runs even when the code or
                // challenge id is then rejected.
                apiClient.registerInstallation();
                Pattern codePattern = Pattern.compile("^[0-9]{6}$");
                codePattern.getClass();
                // The code must be exactly six ASCII digits and the challenge id exactly 36
                // lowercase hex digits or hyphens; for example, "12345" or an id with uppercase
                // letters falls through to Check.reject.
                if (codePattern.matcher(code).matches()) {
                    Pattern challengePattern = Pattern.compile("^[a-f0-9-]{36}$");
                    challengePattern.getClass();
                    if (challengePattern.matcher(challengeId).matches()) {
                        // The email is trimmed before sending, and deviceName is the fixed string
                        // Android.
                        JSONObject response = apiClient.requestApi(
                                "POST",
                                "/v1/account/email/verify",
                                new JSONObject()
                                        .put("email", StringHelpers.trim(this.email).toString())
                                        .put("challengeId", challengeId)
                                        .put("code", code)
                                        .put("deviceName", "Android")
                                        .put("selectedCountryId", apiClient.getSelectedCountryId()));
                        apiClient.storeLinkedAccount(response, false);
                        SecureAccountStore store = apiClient.secureStore;
                        String trimmedEmail = StringHelpers.trim(this.email).toString();
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps lowercasing independent of the device language; under
                        // a Turkish locale, for example, "I" would otherwise become a dotless i.
                        trimmedEmail = trimmedEmail.toLowerCase(locale);
                        trimmedEmail.getClass();
                        // The store encrypts the email and writes it under verified_email in its
                        // own preferences, which are separate from the client prefs used below;
                        // apply writes asynchronously.
                        store.getClass();
                        ((SharedPreferences) store.storage).edit()
                                .putString("verified_email", store.encrypt(trimmedEmail))
                                .apply();
                        // getJSONObject throws JSONException when account is missing, so such a
                        // response fails here, after the linked account and verified email have
                        // already been stored.
                        String emailHint = response.getJSONObject("account").optString("emailHint");
                        prefs.edit().putString("account_email_hint", emailHint).apply();
                        JSONObject account = response.optJSONObject("account");
                        if (account != null) {
                            String countryId = account.optString("selectedCountryId");
                            if (countryId != null) {
                                // A country id is saved only when it is non-blank, present in the
                                // local country table and enabled; otherwise the earlier selection
                                // stays.
                                if (StringHelpers.isBlank(countryId)) {
                                    countryId = null;
                                }
                                if (countryId != null) {
                                    CountryConfigEntity config = CallGuardDatabase.Companion
                                            .getInstance(apiClient.context).countryConfigDao().findCountry(countryId);
                                    if (config != null) {
                                        CountryConfigEntity enabledConfig = config.enabled ? config : null;
                                        if (enabledConfig != null) {
                                            prefs.edit()
                                                    .putString("selected_country_id", countryId)
                                                    .apply();
                                        }
                                    }
                                }
                            }
                        }
                        // Runs only after the account, email, hint and country have all been
                        // stored.
                        apiClient.refreshBilling();
                        Map accountInfo = apiClient.getAccountInfo();
                        return CallGuardRepository.parseAuthState(repo, accountInfo);
                    }
                }
                Check.reject("Failed requirement.");
                return null;
            }

            default: {
                DbUtil.throwOnFailure(value);
                RuleType ruleType = (RuleType) this.firstArg;
                CallGuardRepository repo = this.repository;
                // NONE is rejected before any formatting or database work.
                if (ruleType == RuleType.NONE) {
                    repo.getClass();
                    throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
                }
                String phone = CallGuardRepository.formatPhoneNumber(repo, this.email);
                Long expiresAt = (Long) this.secondArg;
                // An expiry that is now or in the past counts as none; for example, an expiresAt
                // equal to the current time becomes null.
                if (expiresAt == null || expiresAt.longValue() <= System.currentTimeMillis()) {
                    expiresAt = null;
                }
                // Temporary types need a future expiry; permanent types keep any future expiry
                // they are given, because only the temporary types are checked here.
                if (CollectionsKt.listOf(new RuleType[]{
                        RuleType.ALLOW_TEMPORARY, RuleType.BLOCK_TEMPORARY
                }).contains(ruleType) && expiresAt == null) {
                    throw new ValidationException("VALIDATION_FAILED", "CallGuard operation failed", null);
                }
                EntityWriter dao = repo.getDatabase().userRuleDao();
                // stored name of the rule type, by enum position
                String storedType;
                // The string depends on ordinal position, so reordering RuleType changes what is
                // stored, and an ordinal above 4 throws NoWhenBranchMatchedException.
                switch (ruleType.ordinal()) {
                    case 0: storedType = "NONE"; break;
                    case 1: storedType = "ALLOW_ALWAYS"; break;
                    case 2: storedType = "BLOCK_ALWAYS"; break;
                    case 3: storedType = "ALLOW_TEMPORARILY"; break;
                    case 4: storedType = "BLOCK_TEMPORARILY"; break;
                    default: throw new NoWhenBranchMatchedException();
                }
                long nowTs = System.currentTimeMillis();
                // nowTs is a second clock reading taken after validation, so it can be later than
                // the time used in the expiry check.
                UserRule rule = new UserRule(phone, storedType, expiresAt, nowTs);
                // Runs ActionRunner with the DAO and the new rule in a transaction on the DAO's
                // database; the number is re-evaluated only after this returns.
                DbUtil.runInTransaction((CallGuardDatabase_Impl) dao.target, false, true,
                        new ActionRunner(23, dao, rule));
                return CallGuardRepository.evaluateNumber(repo, phone);
            }
        }
        } catch (Throwable thrown) {
            // The throw is only there for the compiler, since rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * Rule mode: caseIndex 1, with the phone number placed in the email field.
     */
    public EmailVerificationAction(RuleType ruleType, CallGuardRepository callGuard, String number, Long expiresAt, t2.c_2 continuation) {
        super(1, continuation);
        this.caseIndex = 1;
        this.firstArg = ruleType;
        this.repository = callGuard;
        this.email = number;
        this.secondArg = expiresAt;
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
