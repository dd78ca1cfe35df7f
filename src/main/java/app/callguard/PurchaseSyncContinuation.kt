/*
 * Launched suspend body for the two history calls; it runs through guarded and is answered once by
 * replyGuarded.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The History calls that change the history, run through the plugin's guarded runner; reply once.
 * kind 0 setRetentionPolicy(retention, applyNow) (HistoryCleanupAction case 1), 1
 * cleanupHistory(days, all) (case 0); a cleanup that deleted events tells the UI (historyChanged).
 */
class PurchaseSyncContinuation(
    val api: ApiDefaults,
    val arg: Any?,
    val flag: Boolean,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        // The two constructors take their arguments in different orders, and the cleanup branch
        // needs arg to be a Long or null. Only a deletion count above 0, such as 3, sends
        // historyChanged.
        plugin.guarded(
            if (kind == 0) HistoryCleanupAction(plugin, arg as HistoryRetention, flag, null)
            else HistoryCleanupAction(flag, arg as Long?, plugin, null)
        ).also { if ((it as HistoryCleanupResultDto).deleted > 0) notifyHistoryChanged() }
    }
}
