/*
 * Runs one argumentless History call. invoke casts api to CallGuardRepository and passes a
 * SettingsContinuation with the chosen label to guarded, while replyGuarded answers reply.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The History calls without arguments, run through the plugin's guarded runner; replies once.
 * kind 0 getEvents (SettingsContinuation label 5), 1 getHistorySummary (label 6).
 */
class RetryLoader(
    val api: ApiDefaults,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        // Only kind 0 selects label 5; any other value, not just 1, selects 6.
        plugin.guarded(SettingsContinuation(plugin, null, if (kind == 0) 5 else 6))
    }
}
