/*
 * Requests a billing-portal session from the backend and then opens the returned URL through the
 * API client. createPortalSession registers the installation, posts to "/v1/billing/portal", reads
 * the "url" field and passes a CreatePortalContinuation holding this service and that URL to x_2.v
 * with the caller's continuation.
 */
package app.api;

import io.flutter.embedding.android.AppContextHolder;

import j3.x_2;

import o3.n_2;

import kotlin.Unit;

import app.bridge.a_2;

import v2.g_2;

public final class BillingPortalService {
    public final ApiClient apiClient;

    public BillingPortalService(AppContextHolder appContextHolder, ApiClient apiClient) {
        // getClass() throws NullPointerException on a null argument; the holder is checked but not
        // kept.
        appContextHolder.getClass();
        apiClient.getClass();
        this.apiClient = apiClient;
    }

    public final Object createPortalSession(t2.c_2 continuation) {
        try {
            ApiClient apiClient = this.apiClient;
            apiClient.registerInstallation();
            String url = apiClient.requestApi("POST", "/v1/billing/portal", null).getString("url");
            // A null "url" fails here, before any continuation is built.
            url.getClass();
            Object result = x_2.v(n_2.a, new CreatePortalContinuation(this, url, null, 0), continuation);
            // The suspension marker is handed back so the caller suspends; otherwise the call has
            // finished and Unit is returned.
            if (result == a_2.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        } catch (Throwable t) {
            // Any failure, from registration, the request or the null check, is rethrown
            // unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
