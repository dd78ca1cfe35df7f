/*
 * Coroutine body for reporting a number. It casts api to CallGuardRepository and builds an
 * ApiRequestContinuation from the plugin, number and category with label 1. It runs that through
 * guarded, and replyGuarded sends the outcome on reply.
 */
package app.tasks

import app.callguard.ApiRequestContinuation
import app.callguard.RulesApiProvider
import app.callguard.guarded
import app.callguard.policy.CallGuardRepository
import app.callguard.replyGuarded
import kotlinx.coroutines.CoroutineScope

/**
 * reportNumber(number, category) (kind 4): ApiRequestContinuation state 1 submits the report, run
 * through the plugin's guarded runner; replies once with the FeedbackResultDto.
 */
class StringPairTask(
    val api: RulesApiProvider,
    val number: String,
    val category: String,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        // The cast requires api to be a CallGuardRepository; any other RulesApiProvider throws
        // ClassCastException here.
        val plugin = api as CallGuardRepository
        plugin.guarded(ApiRequestContinuation(plugin, number, category, null, 1))
    }
}
