/*
 * Launched suspend body: invoke runs body through guarded on api, and replyGuarded turns the
 * outcome into one reply list.
 */
package app.callguard

import app.callguard.policy.CallGuardRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The Account calls whose body AccountApiHandler builds from the message: createPortableAccount
 * (AccountAction 0), revokeDevice (AccountAction 4) and confirmEmailVerification
 * (EmailVerificationAction in an EmailVerificationBlock), each run through the plugin's guarded runner; replies once.
 */
class AccountCallTask(
    val api: AccountApiProvider,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    val body: c3.l_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A failed cast of api happens inside replyGuarded's block, so it also becomes an error reply
     * instead of escaping.
     */
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        (api as CallGuardRepository).guarded(body)
    }
}
