/*
 * Suspendable task that posts a correction for a verified entity to the CallGuard API. invoke
 * builds a fresh instance bound to the given continuation and runs it. invokeSuspend sends
 * entityId, channelId, reason and a truncated detail as a JSON body, and returns a new
 * OperationResultDto on success.
 */
package app.callguard;

import org.json.JSONObject;

import app.api.ApiClient;
import app.callguard.policy.CallGuardRepository;
import app.coroutine.Continuation;
import continuations.ContinuationImpl;
import kotlin.Unit;
import functions.DatabaseTask;
import results.DbUtil;
import text.StringHelpers;

public final class SubmitCorrectionCall extends ContinuationImpl implements DatabaseTask {
    public final CallGuardRepository repository;
    public final String entityId;
    public final String channelId;
    public final String reason;
    public final String detail;

    public SubmitCorrectionCall(CallGuardRepository callGuardRepository, String entityId, String channelId, String reason, String detail, Continuation continuation) {
        super(1, continuation);
        this.repository = callGuardRepository;
        this.entityId = entityId;
        this.channelId = channelId;
        this.reason = reason;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        String reason = this.reason;
        String detail = this.detail;
        // Each call gets a new instance bound to its own continuation, and all arguments are
        // copied across unchanged.
        return new SubmitCorrectionCall(this.repository, this.entityId, this.channelId, reason, detail, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            DbUtil.checkResult(obj);
            ApiClient callGuardApi = this.repository.getCallGuardApi();
            // detail is truncated with limit 500 before it goes into the body. The converted
            // response is discarded, so only success or an exception matters.
            ApiClient.jsonToJava(callGuardApi.requestApi("POST", "/v1/verified-entities/corrections", new JSONObject().put("entityId", this.entityId).put("channelId", this.channelId).put("reason", this.reason).put("detail", StringHelpers.truncate(this.detail, 500))));
            return new OperationResultDto();
        } catch (Throwable th) {
            // Every throwable is rethrown as is, checked or not, so the caller sees the original
            // exception type.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
