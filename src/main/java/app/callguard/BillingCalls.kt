/*
 * Suspend helpers behind the billing calls; each takes the repository or host and returns what the
 * reply carries. Most work runs as direct calls in the current coroutine. createPortalSession
 * passes the intercepted continuation, wrapped by t2.c_2.of, to BillingPortalService's method of
 * the same name. runCheckout moves to o3.n_2.a only to open the URL.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import app.api.BillingPortalService
import platform.CallGuardHost
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun openBillingPortal(repo: CallGuardRepository): OperationResultDto {
    val client = CallGuardRepository.getBillingPortal(repo)
    // The session result is dropped: an empty OperationResultDto is returned whenever
    // createPortalSession completes without throwing.
    client.createPortalSession()
    return OperationResultDto()
}
internal suspend fun refreshMembership(repo: CallGuardRepository): Any? {
    // Reading the lazy value initializes the portal service.
    val value = (repo.portalHolder as p2.j_2).value as BillingPortalService
    val map = repo.getCallGuardApi().refreshBilling()
    // Failures of the keyset and pack syncs are ignored, and the result is always parsed from the
    // map loaded before they ran.
    try {
        repo.getCallGuardApi().syncTrustedKeyset()
    } catch (e1: Throwable) {
    }
    try {
        repo.getCallGuardApi().syncReputationPack()
    } catch (e1: Throwable) {
    }
    return CallGuardRepository.parseSubscription(repo, map)
}
internal suspend fun fetchFromHost(host: CallGuardHost): Any? {
    return host.fetch()
}

/** createPortalSession as Kotlin calls it: a suspend call of BillingPortalService's. */
suspend fun BillingPortalService.createPortalSession(): Any? =
    suspendCoroutineUninterceptedOrReturn { createPortalSession(t2.c_2.of(it.intercepted())) }

/**
 * createCheckout: the checkout session for planCode, opened like the portal (openCheckoutUrl on the
 * main thread, which accepts only the payment provider's pages).
 */
internal suspend fun runCheckout(repo: CallGuardRepository, planCode: String): OperationResultDto {
    val client = CallGuardRepository.getBillingPortal(repo).apiClient
    client.registerInstallation()
    // getString throws when the response lacks url, so the call fails before anything is opened.
    val url = client.requestApi("POST", "/v1/billing/checkout", JSONObject().put("planCode", planCode)).getString("url")
    // withContext suspends until openCheckoutUrl returns, then resumes in the caller's context.
    withContext(o3.n_2.a) { client.openCheckoutUrl(url) }
    return OperationResultDto()
}
