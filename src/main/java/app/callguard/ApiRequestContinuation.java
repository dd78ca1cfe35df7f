/*
 * Packs four suspend bodies into one ContinuationImpl subclass, selected by state. invoke is the
 * entry point: it builds a new instance with the same owner, input and extra but the caller's
 * completion, and runs invokeSuspend on it at once. The instance that receives invoke therefore
 * only carries arguments. invokeSuspend first rethrows any failure in its resume result, then does
 * the network or database work through direct calls and returns the value. Every Throwable leaves
 * through sneakyThrow.
 */
package app.callguard;

import app.api.ApiClient;
import app.callguard.policy.CallGuardRepository;
import app.coroutine.Continuation;
import app.data.CountryConfigEntity;
import func.DatabaseTask;
import continuation.StatementSource;
import text.StringHelpers;
import sql.SqlStatement;
import core.Pair;
import kotlin.Unit;
import collect.MapUtils;
import coroutines.ContinuationImpl;
import work.query.Check;
import support.DbUtil;

import java.util.Map;
import java.util.regex.Pattern;

import mx.drateto.callguard.data.CallGuardDatabase;

import org.json.JSONObject;

/**
 * One class holds four suspend bodies, chosen by state: 0 recovers an account, 1 submits a report,
 * 2 starts an email challenge, and any other value runs a block on a prepared statement.
 */
public final class ApiRequestContinuation extends ContinuationImpl implements DatabaseTask {
    public final int state;
    /**
     * A CallGuardRepository in states 0 to 2 and a StatementSource otherwise; it is typed Object
     * so one constructor serves every body.
     */
    public final Object owner;
    /**
     * Depends on the state: the recovery code, the number handed to formatPhoneNumber, the email
     * address, or the SQL text to prepare.
     */
    public final String input;
    /**
     * Depends on the state: the device name, the report note, the locale, or the DatabaseTask run
     * on the prepared statement.
     */
    public final Object extra;

    public ApiRequestContinuation(Object owner, String input, Object extra, Continuation completion, int state) {
        super(1, completion);
        this.state = state;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object completion) {
        switch (state) {
            // The casts in each case throw ClassCastException before any body runs if owner or
            // extra does not fit the state.
            case 0: {
                Continuation continuation = (Continuation) completion;
                CallGuardRepository repository = (CallGuardRepository) owner;
                String deviceName = (String) extra;
                // Unit.INSTANCE is passed as the resume result, so throwOnFailure finds no failure
                // and the body runs straight away on the new instance.
                return new ApiRequestContinuation(repository, input, deviceName, continuation, 0).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                Continuation continuation = (Continuation) completion;
                CallGuardRepository repository = (CallGuardRepository) owner;
                String note = (String) extra;
                return new ApiRequestContinuation(repository, input, note, continuation, 1).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                Continuation continuation = (Continuation) completion;
                CallGuardRepository repository = (CallGuardRepository) owner;
                String locale = (String) extra;
                return new ApiRequestContinuation(repository, input, locale, continuation, 2).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation continuation = (Continuation) completion;
                StatementSource source = (StatementSource) owner;
                DatabaseTask block = (DatabaseTask) extra;
                // The copy is fixed to state 3, so every state above 2 runs the statement body.
                return new ApiRequestContinuation(
                        source,
                        input,
                        block,
                        continuation,
                        3
                ).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (state) {
                case 0: {
                    // Each body begins by rethrowing a failure carried in result, before it
                    // touches owner or the network.
                    DbUtil.throwOnFailure(result);
                    CallGuardRepository repository = (CallGuardRepository) this.owner;
                    ApiClient api = repository.getCallGuardApi();
                    String deviceName = (String) this.extra;
                    api.registerInstallation();
                    // Accepts "CGR-" followed by 30 to 64 letters, digits, underscores or hyphens.
                    // The shortest accepted code is therefore 34 characters and the longest 68.
                    Pattern pattern = Pattern.compile("^CGR-[A-Za-z0-9_-]{30,64}$");
                    // Matching is anchored and case-sensitive. A lowercase cgr- prefix, a
                    // 29-character tail or a trailing space each fails.
                    String recoveryCode = this.input;
                    AccountStateDto accountState;
                    // A code that does not match reaches Check.fail, and the recovery request is
                    // never sent. The installation is registered beforehand either way.
                    if (pattern.matcher(recoveryCode).matches()) {
                        // deviceName is cut by StringHelpers.truncate with a limit of 80; the code
                        // itself is sent exactly as matched.
                        JSONObject response = api.requestApi("POST", "/v1/account/recover",
                                new JSONObject().put("recoveryCode", recoveryCode)
                                        .put("deviceName", StringHelpers.truncate(deviceName, 80)));
                        // storeLinkedAccount gets the whole response before the optional account
                        // object is read. optJSONObject yields null when account is missing or is
                        // not an object, and that only skips the country step.
                        api.storeLinkedAccount(response, false);
                        JSONObject account = response.optJSONObject("account");
                        if (account != null) {
                            // org.json optString returns "" for a missing key and never null. The
                            // isBlank check is what turns an absent country into null and skips
                            // storing it.
                            String countryId = account.optString("selectedCountryId");
                            if (countryId != null) {
                                if (StringHelpers.isBlank(countryId)) {
                                    countryId = null;
                                }
                                if (countryId != null) {
                                    CountryConfigEntity country = CallGuardDatabase.Companion.getInstance(api.context)
                                            .countryConfigDao().findById(countryId);
                                    // only keep a restored country that is still enabled locally
                                    if (country != null && country.enabled) {
                                        // apply() queues the preference write in the background,
                                        // but the in-memory value changes at once, before
                                        // refreshBilling runs.
                                        api.prefs.edit().putString("selected_country_id", countryId).apply();
                                    }
                                }
                            }
                        }
                        // The account is refreshed even when no country was restored, and the
                        // returned state is parsed from that refreshed account.
                        api.refreshBilling();
                        accountState = CallGuardRepository.parseAuthState(repository, api.getAccountInfo());
                    } else {
                        Check.fail("Failed requirement.");
                        accountState = null;
                    }
                    return accountState;
                }
                case 1: {
                    DbUtil.throwOnFailure(result);
                    CallGuardRepository repository = (CallGuardRepository) this.owner;
                    ApiClient api = repository.getCallGuardApi();
                    // The number passes through formatPhoneNumber before submission, so the report
                    // carries the formatted form rather than the raw input.
                    String normalizedNumber = CallGuardRepository.formatPhoneNumber(repository, this.input);
                    String note = (String) this.extra;
                    // Every report from this body passes the same fixed values, "REPORT" and
                    // false, as its last two arguments.
                    Map response = api.submitReport(normalizedNumber, note, "REPORT", false);
                    boolean accepted = CallGuardRepository.getBoolean(response, "accepted");
                    boolean queued = CallGuardRepository.getBoolean(response, "queued");
                    long reportCount = CallGuardRepository.getLong(response, "reportCount");
                    boolean protectionEligible = CallGuardRepository.getBoolean(response, "protectionEligible");
                    // The four values are read from the returned map in the order
                    // FeedbackResultDto takes them.
                    return new FeedbackResultDto(accepted, queued, reportCount, protectionEligible);
                }
                case 2: {
                    DbUtil.throwOnFailure(result);
                    Pair[] entries = new Pair[3];
                    CallGuardRepository repository = (CallGuardRepository) this.owner;
                    ApiClient api = repository.getCallGuardApi();
                    String locale = (String) this.extra;
                    api.registerInstallation();
                    // registerInstallation always runs before the request. The address goes
                    // through StringHelpers.normalizeEmail, and the locale is truncated with a
                    // limit of 16.
                    JSONObject response = api.requestApi("POST", "/v1/account/email/start",
                            new JSONObject().put("email", StringHelpers.normalizeEmail(this.input).toString())
                                    .put("locale", StringHelpers.truncate(locale, 16)));
                    // getString throws when challengeId is absent, which fails the whole call.
                    // emailHint and expiresAt fall back to "" and 0 instead.
                    String challengeId = response.getString("challengeId");
                    entries[0] = new Pair("challengeId", challengeId);
                    String emailHint = response.optString("emailHint");
                    entries[1] = new Pair("emailHint", emailHint);
                    // optLong returns a primitive that is boxed here, so the map never holds null
                    // for expiresAt.
                    Long expiresAt = response.optLong("expiresAt");
                    entries[2] = new Pair("expiresAt", expiresAt);
                    // Packing the values into a map and reading them back through getString and
                    // getLong sends each DTO value through the repository's readers, with "" as
                    // the string default.
                    Map values = MapUtils.of(entries);
                    String parsedChallengeId = CallGuardRepository.getString(values, "challengeId", "");
                    String parsedEmailHint = CallGuardRepository.getString(values, "emailHint", "");
                    long parsedExpiresAt = CallGuardRepository.getLong(values, "expiresAt");
                    // Example: a response holding only challengeId "c1" yields challengeId c1,
                    // emailHint "" and expiresAt 0.
                    return new EmailChallengeDto(parsedExpiresAt, parsedChallengeId, parsedEmailHint);
                }
                default: {
                    DbUtil.throwOnFailure(result);
                    // The statement is closed exactly once on each path. On failure, the block's
                    // error is rethrown after closing.
                    SqlStatement statement = ((StatementSource) this.owner).connection.prepare(this.input);
                    DatabaseTask block = (DatabaseTask) this.extra;
                    Object value;
                    try {
                        // The block must finish with the statement before it returns, because the
                        // statement is closed right after on both paths.
                        value = block.invoke(statement);
                    } catch (Throwable error) {
                        try {
                            // Rethrowing inside a try with a finally hands the original error to
                            // closeFinally while the error propagates.
                            throw error;
                        } finally {
                            DbUtil.closeFinally(statement, error);
                        }
                    }
                    // This line is reached only when the block returned normally; the catch path
                    // always rethrows and never falls through to here.
                    DbUtil.closeFinally(statement, null);
                    return value;
                }
            }
        } catch (Throwable error) {
            // Checked exceptions such as JSONException propagate unwrapped.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(error).
        throw (T) thrown;
    }
}
