/*
 * Coroutine body for a host message that carries a query string. It casts the holder to
 * CallGuardRepository, runs AccountAction case 5 with the query and a null third argument inside
 * guarded, and replyGuarded sends whatever comes back.
 */
package work.query

import app.callguard.AccountAction
import app.callguard.SafeCallbackHostApiHolder
import app.callguard.guarded
import app.callguard.policy.CallGuardRepository
import app.callguard.replyGuarded
import kotlinx.coroutines.CoroutineScope

/**
 * searchEntities(query) (kind 11): AccountAction case 5 searches the stored verified entities, run
 * through the plugin's guarded runner; replies once with the List<VerifiedEntityDto>.
 */
class SingleArgTask(
    val api: SafeCallbackHostApiHolder,
    val query: String,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        plugin.guarded(AccountAction(plugin, query, null, 5))
    }
}
