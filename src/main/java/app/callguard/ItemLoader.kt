/*
 * Launched suspend body for one correction report: the four strings go into a
 * SubmitCorrectionCall, guarded runs it on the repository, and replyGuarded turns the outcome into
 * one reply.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import kotlinx.coroutines.CoroutineScope

/**
 * reportEntityCorrection(entityId, channelId, reason, detail): SubmitCorrectionCall posts it, run
 * through the plugin's guarded runner; replies once with the OperationResultDto.
 */
class ItemLoader(
    val api: SafeCallbackHostApiHolder,
    val entityId: String,
    val channelId: String,
    val reason: String,
    val detail: String,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        plugin.guarded(SubmitCorrectionCall(plugin, entityId, channelId, reason, detail, null))
    }
}
