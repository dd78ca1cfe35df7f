/*
 * Runs as a suspend lambda over a CoroutineScope, ignoring the scope: it casts the account
 * provider to CallGuardRepository, builds an ApiRequestContinuation from key and name, wraps it in
 * an EmailVerificationBlock for mode 0, runs the result through guarded and hands the outcome to
 * the EntityWriter.
 */
package app.callguard

import android.util.Log
import app.callguard.policy.CallGuardRepository
import app.data.EntityWriter
import kotlinx.coroutines.CoroutineScope
import app.sync.EmailVerificationBlock

class LoadTitledPageContinuation(
    private val repo: AccountApiProvider,
    private val key: String,
    private val name: String,
    private val callback: EntityWriter,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    // Replies with [result] on success, or with an error description on failure.
    private suspend fun load() {
        val result = try {
            // A mismatched provider type throws ClassCastException here before any request is
            // built, and the catch reports it like any other failure.
            val repository = repo as CallGuardRepository
            listOf(
                when (mode) {
                    // Only mode 0 wraps the continuation in an EmailVerificationBlock and passes 2; every other
                    // mode passes it bare with 0.
                    0 -> {
                        repository.guarded(
                            EmailVerificationBlock(
                                ApiRequestContinuation(
                                    repository,
                                    key,
                                    name,
                                    null,
                                    2
                                ),
                                repository,
                                null
                            )
                        )
                    }

                    else -> {
                        repository.guarded(
                            ApiRequestContinuation(
                                repository,
                                key,
                                name,
                                null,
                                0
                            )
                        )
                    }
                }
            )
        } catch (e: Throwable) {
            // An ApiException keeps its code, message and payload; any other Throwable is
            // described by class name, text, and its cause with the Log stack trace.
            if (e is ApiException) {
                listOf(e.code, e.message, e.payload)
            } else {
                listOf(
                    e.javaClass.simpleName,
                    e.toString(),
                    "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                )
            }
        }
        // Called once whichever branch ran, with a one-element list on success or a three-element
        // list on failure.
        callback.accept(result)
    }
}
