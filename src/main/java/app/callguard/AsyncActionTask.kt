/*
 * Adapts the plugin's runGuarded into suspend calls and turns their outcome into one reply.
 * AsyncActionTask is the launched body for three Protection calls. Its result flows through
 * guarded into replyGuarded, which sends exactly one list unless the coroutine is cancelled.
 */
package app.callguard

import android.util.Log
import app.callguard.policy.CallGuardRepository
import app.plugin.CallGuardPlugin
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * The Protection calls that read the database or the network: kind 0 getStatus (SettingsContinuation
 * label 8), 1 getCountryCatalog (label 2), 2 refreshCountryCatalog (label 10), each run through the
 * plugin's guarded runner; replies once.
 */
class AsyncActionTask(
    val api: ProtectionApiHolder,
    val reply: io.flutter.plugin.common.BasicMessageReply,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyGuarded(reply) {
        val plugin = api as CallGuardRepository
        // kind maps to a SettingsContinuation label: 0 to 8, 1 to 2, and any other value,
        // negatives included, to 10.
        plugin.guarded(SettingsContinuation(plugin, null, if (kind == 0) 8 else if (kind == 1) 2 else 10))
    }
}

/** runGuarded as a suspend call: block runs on IO, failures come back as CallGuardError codes. */
suspend fun CallGuardPlugin.guarded(block: c3.l_2): Any? =
    suspendCoroutineUninterceptedOrReturn { runGuarded(block, t2.c_2.of(it.intercepted())) }

/** runGuarded for a suspend body. */
@Suppress("UNCHECKED_CAST")
suspend fun CallGuardPlugin.guarded(body: suspend () -> Any?): Any? =
    guarded(c3.l_2 { body.startCoroutineUninterceptedOrReturn(it as Continuation<Any?>) })

/**
 * Replies `[value]`, or `[code, message, details]` for a CallGuardException, or the class name,
 * toString and a cause and stack trace text for any other failure.
 */
suspend fun replyGuarded(reply: io.flutter.plugin.common.BasicMessageReply, block: suspend () -> Any?) {
    val list: List<Any?> = try {
        listOf(block())
    } catch (e: CancellationException) {
        // Cancellation is rethrown instead of replied, so a cancelled coroutine sends no reply at
        // all.
        throw e
    } catch (e: CallGuardException) {
        // A CallGuardError is a subclass, so it lands here too and keeps its own code.
        listOf(e.code, e.errorMessage, e.details)
    } catch (e: Throwable) {
        // Example: an IllegalStateException("x") without a cause replies ["IllegalStateException",
        // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: " followed by the
        // trace].
        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
    }
    reply.c(list)
}
