/*
 * Wraps a c3.l_2 body so that its failures are translated before they leave it. h runs run as a
 * coroutine that completes into the caller's continuation. run calls the wrapped block, lets it
 * suspend, and rewrites only those HttpStatusException failures whose message is a known
 * verification code.
 */
package app.sync

import app.api.HttpStatusException
import app.callguard.CallGuardError
import app.callguard.VerificationErrors
import app.callguard.policy.CallGuardRepository
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * An email-verification body as runGuarded runs it. A refusal whose server reason is one of
 * VerificationErrors' codes reaches the UI under that code, upper-cased (invalid_code gives
 * INVALID_CODE), instead of the generic HTTP mapping; every other failure passes on unchanged.
 */
class EmailVerificationBlock(
    private val block: c3.l_2,
    repository: CallGuardRepository,
    completion: t2.c_2?,
) : c3.l_2 {
    /** Starts the body with value as its completion; returns its result or COROUTINE_SUSPENDED. */
    @Suppress("UNCHECKED_CAST")
    override fun h(value: Any?): Any? {
        val body: suspend () -> Any? = { run() }
        // The body starts on the current thread with no dispatcher. If it suspends, its result is
        // delivered later through value instead of being returned here.
        return body.startCoroutineUninterceptedOrReturn(value as Continuation<Any?>)
    }

    private suspend fun run(): Any? = try {
        suspendCoroutineUninterceptedOrReturn<Any?> { block.h(t2.c_2.of(it)) }
    } catch (e: HttpStatusException) {
        val reason = (e as Throwable).message
        if (reason !in VerificationErrors.verificationErrorCodes) throw e
        // uppercase(Locale.ROOT) gives the same code on every device locale, where a Turkish
        // locale would turn i into a dotted capital. The cause is null, so the HTTP exception is
        // not chained.
        throw CallGuardError(reason!!.uppercase(Locale.ROOT), "CallGuard operation failed", null)
    }
}
