/*
 * Coroutine body behind one host message. It casts the holder to CallGuardRepository, runs the
 * checkout for planCode inside guarded, and sends the outcome through replyGuarded. A holder of
 * another type fails the cast inside replyGuarded's block.
 */
package work.query

import app.callguard.ModuleHolder
import app.callguard.guarded
import app.callguard.policy.CallGuardRepository
import app.callguard.replyGuarded
import app.callguard.runCheckout
import kotlinx.coroutines.CoroutineScope

/** createCheckout(planCode) (kind 10), run through the plugin's guarded runner; replies once. */
class HostCallBlock(
    val api: ModuleHolder,
    val planCode: String,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        plugin.guarded { runCheckout(plugin, planCode) }
    }
}
