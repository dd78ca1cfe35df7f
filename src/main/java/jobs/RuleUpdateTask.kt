/*
 * Coroutine body for saving a rule. It casts api to CallGuardRepository and builds an
 * EmailVerificationAction from ruleType, the plugin, number and expiresAt. It runs that through
 * guarded, and replyGuarded answers on reply.
 */
package jobs

import app.callguard.EmailVerificationAction
import app.callguard.RuleType
import app.callguard.RulesApiProvider
import app.callguard.guarded
import app.callguard.policy.CallGuardRepository
import app.callguard.replyGuarded
import kotlinx.coroutines.CoroutineScope

/**
 * setRule(number, ruleType, expiresAt) (kind 2): EmailVerificationAction case 1 saves the rule,
 * run through the plugin's guarded runner; replies once with the number's state.
 */
class RuleUpdateTask(
    val api: RulesApiProvider,
    val number: String,
    val ruleType: RuleType,
    val expiresAt: Long?,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        // The cast requires api to be a CallGuardRepository; any other RulesApiProvider throws
        // ClassCastException here.
        plugin.guarded(EmailVerificationAction(ruleType, plugin, number, expiresAt, null))
    }
}
