package app.callguard

import app.callguard.policy.CallGuardRepository
import app.api.BillingPortalService
import platform.CallGuardHost

internal suspend fun runCase0(repo: CallGuardRepository): NumberRiskRow {
    val client = CallGuardRepository.getRemoteClient(repo)
    client.createPortalSession()
    return NumberRiskRow()
}
internal suspend fun runCase1(repo: CallGuardRepository): Any? {
    // Reading the lazy value initializes the portal service.
    val value = repo.clientHolder.value as BillingPortalService
    val map = repo.getCallGuardApi().loadAll()
    // Failures of sync and pendingCount are ignored, and the result is always parsed from the map
    // loaded before sync ran.
    try {
        repo.getCallGuardApi().sync()
    } catch (e1: Throwable) {
    }
    try {
        repo.getCallGuardApi().pendingCount()
    } catch (e1: Throwable) {
    }
    return CallGuardRepository.parseSubscription(repo, map)
}
internal suspend fun runCase2(host: CallGuardHost): Any? {
    return host.fetch()
}
