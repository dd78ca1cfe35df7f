/*
 * Runs one of seven account and number operations against the repository, chosen by caseIndex and
 * all fed by the single input string: creating an account, evaluating a number, reporting it as
 * legitimate, running an EntityQueries task on the rule table and re-evaluating, removing a linked
 * device, searching verified entities, or withdrawing a report. h copies the instance with a new
 * continuation and the same caseIndex, then calls n on the copy with kotlin.Unit, and n does the
 * work. Every branch calls DbUtil.throwOnFailure on its argument first, and any Throwable leaves n
 * through rethrow.
 */
package app.callguard;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import mx.drateto.callguard.data.CallGuardDatabase_Impl;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callguard.policy.CallGuardRepository;
import app.data.EntityWriter;
import app.data.EntityQueries;
import task.DatabaseTask;
import text.StringHelpers;
import util.DbUtil;
import work.query.Check;

public final class AccountAction extends v2.g_2 implements DatabaseTask {
    /**
     * Selects the branch of n: values 0 to 5 pick their own case and any other value runs the
     * default, which h writes as 6.
     */
    public final int caseIndex;
    public final CallGuardRepository repository;
    /**
     * Means something different per branch: a device label in case 0, a phone number in cases 1,
     * 2, 3 and the default, a device id in case 4, and search text in case 5.
     */
    public final String input;

    public AccountAction(CallGuardRepository repository, String input, t2.c_2 continuation, int caseIndex) {
        super(1, continuation);
        this.caseIndex = caseIndex;
        this.repository = repository;
        this.input = input;
    }

    @Override
    public final Object h(Object value) {
        // Each case builds a fresh instance with the same repository and input and the given value
        // as continuation, so the run happens on the copy, not on this instance.
        switch (caseIndex) {
            case 0:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 0)
                        .n(kotlin.Unit.INSTANCE);

            case 1:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 1)
                        .n(kotlin.Unit.INSTANCE);

            case 2:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 2)
                        .n(kotlin.Unit.INSTANCE);

            case 3:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 3)
                        .n(kotlin.Unit.INSTANCE);

            case 4:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 4)
                        .n(kotlin.Unit.INSTANCE);

            case 5:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 5)
                        .n(kotlin.Unit.INSTANCE);

            default:
                return new AccountAction(this.repository, this.input, (t2.c_2) value, 6)
                        .n(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object n(Object value) {
        try {
        switch (caseIndex) {
            case 0: {
                // Called first in every branch, so a failed argument is raised before any network
                // or database work starts.
                DbUtil.throwOnFailure(value);
                CallGuardRepository repo = this.repository;
                ApiClient apiClient = repo.getCallGuardApi();
                String deviceLabel = this.input;
                apiClient.getClass();
                // Runs before the create request is sent.
                apiClient.registerInstallation();
                JSONObject response = apiClient.requestApi(
                        "POST",
                        "/v1/account/create",
                        new JSONObject()
                                .put("deviceName", StringHelpers.truncate(deviceLabel, 80))
                                .put("selectedCountryId", apiClient.getSelectedCountryId()));
                apiClient.storeLinkedAccount(response, true);
                Map accountInfo = apiClient.getAccountInfo();
                // optString lets a response without recoveryCode still produce an entry instead of
                // throwing.
                Map recovery = Collections.singletonMap(
                        "recoveryCode", response.optString("recoveryCode"));
                recovery.getClass();
                // Copying into a LinkedHashMap leaves accountInfo untouched and keeps its key
                // order; putAll then adds recoveryCode last, or overwrites an existing
                // recoveryCode entry in its current position.
                Map merged = new LinkedHashMap(accountInfo);
                merged.putAll(recovery);
                return CallGuardRepository.parseAuthState(repo, merged);
            }

            case 1: {
                DbUtil.throwOnFailure(value);
                String number = this.input;
                CallGuardRepository repo = this.repository;
                // Every number-based branch normalizes with formatPhoneNumber first, so
                // evaluation, reports and rules all use the same form.
                String normalized = CallGuardRepository.formatPhoneNumber(repo, number);
                return CallGuardRepository.evaluateNumber(repo, normalized);
            }

            case 2: {
                DbUtil.throwOnFailure(value);
                CallGuardRepository repo = this.repository;
                ApiClient apiClient = repo.getCallGuardApi();
                String normalized = CallGuardRepository.formatPhoneNumber(repo, this.input);
                apiClient.getClass();
                Map response = apiClient.submitReport(
                        normalized, "LEGITIMATE", "REPORT", true);
                // The four result fields are read by key from the map returned by submitReport,
                // through the repository's typed getters.
                return new FeedbackResultDto(
                        CallGuardRepository.getBoolean(response, "accepted"),
                        CallGuardRepository.getBoolean(response, "queued"),
                        CallGuardRepository.getLong(response, "reportCount"),
                        CallGuardRepository.getBoolean(response, "protectionEligible"));
            }

            case 3: {
                DbUtil.throwOnFailure(value);
                String number = this.input;
                CallGuardRepository repo = this.repository;
                String normalized = CallGuardRepository.formatPhoneNumber(repo, number);
                EntityWriter dao = repo.getDatabase().userRuleDao();
                // The EntityQueries task for the normalized number runs in a transaction on the
                // database behind the rule DAO; evaluation runs only after that call returns.
                DbUtil.runInTransaction(
                        (CallGuardDatabase_Impl) dao.target, false, true,
                        new EntityQueries(normalized, 0));
                return CallGuardRepository.evaluateNumber(repo, normalized);
            }

            case 4: {
                DbUtil.throwOnFailure(value);
                CallGuardRepository repo = this.repository;
                ApiClient apiClient = repo.getCallGuardApi();
                apiClient.getClass();
                Pattern uuidPattern = Pattern.compile("^[a-f0-9-]{36}$");
                uuidPattern.getClass();
                String deviceId = this.input;
                // Only ids of exactly 36 characters drawn from lowercase hex digits and hyphens
                // are appended to the request path; an id with an uppercase letter, a slash, or
                // only 35 characters goes to Check.reject and no request is sent.
                if (uuidPattern.matcher(deviceId).matches()) {
                    // The DELETE reply is converted to Java objects and must be a Map, which
                    // parseDevices turns into this branch's result.
                    Object devices = ApiClient.jsonToJava(
                            apiClient.requestWithSession(
                                    "DELETE",
                                    "/v1/account/devices/".concat(deviceId),
                                    null));
                    devices.getClass();
                    return CallGuardRepository.parseDevices(repo, (Map) devices);
                }
                Check.reject("Failed requirement.");
                return null;
            }

            case 5: {
                DbUtil.throwOnFailure(value);
                CallGuardRepository repo = this.repository;
                ApiClient apiClient = repo.getCallGuardApi();
                String queryText = this.input;
                // The search text is passed to searchEntities as given, with no normalization or
                // length check.
                return CallGuardRepository.parseVerifiedEntities(
                        repo, apiClient.searchEntities(queryText));
            }

            default: {
                DbUtil.throwOnFailure(value);
                CallGuardRepository repo = this.repository;
                ApiClient apiClient = repo.getCallGuardApi();
                String normalized = CallGuardRepository.formatPhoneNumber(repo, this.input);
                apiClient.getClass();
                // Withdraws with an empty category and a false flag; the reply is ignored and a
                // new OperationResultDto is returned.
                apiClient.submitReport(normalized, "", "WITHDRAW", false);
                return new OperationResultDto();
            }
        }
        } catch (Throwable thrown) {
            // The throw is only there for the compiler, since rethrow throws and never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
