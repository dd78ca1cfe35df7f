/*
 * Runs one argumentless Billing call for a Flutter channel message. invoke casts api to
 * CallGuardRepository and runs the chosen call inside guarded, and replyGuarded answers reply with
 * the outcome.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The Billing calls without arguments, each run through the plugin's guarded runner; replies once.
 * kind 0 refreshMembership and 4 restorePurchases: the membership refreshed from the server
 * (refreshMembership); 1 openBillingPortal, 2 cancelRenewal and 3 reactivateSubscription: the billing portal,
 * where the subscription is managed (openBillingPortal).
 */
class ResultLoader(
    val api: ModuleHolder,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        // Kinds 0 and 4 refresh; every other kind, including one outside 1..3 such as 7, opens the
        // billing portal.
        plugin.guarded { if (kind == 0 || kind == 4) refreshMembership(plugin) else openBillingPortal(plugin) }
    }
}
