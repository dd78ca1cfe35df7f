/*
 * Runs as a suspend lambda over a CoroutineScope, ignoring the scope: it casts the rules provider
 * to CallGuardRepository, builds an AccountAction for the given key, passes it through guarded,
 * and hands the outcome to the EntityWriter. The mode only selects the last number given to
 * AccountAction.
 */
package app.callguard

import android.util.Log
import app.callguard.policy.CallGuardRepository
import app.data.EntityWriter
import kotlinx.coroutines.CoroutineScope

class LoadPageContinuation(
    private val repo: RulesApiProvider,
    private val key: String,
    private val callback: EntityWriter,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /** As RulesApiHandler launches it, with the (unused) completion before the mode. */
    constructor(repo: RulesApiProvider, key: String, callback: EntityWriter, completion: Any?, mode: Int) :
        this(repo, key, callback, mode)

    override suspend fun invoke(scope: CoroutineScope) = load()

    // Replies with [result] on success, or with an error description on failure.
    private suspend fun load() {
        val result = try {
            // A provider that is not a CallGuardRepository fails here with ClassCastException and
            // is reported through the catch as a three-element list.
            val repository = repo as CallGuardRepository
            listOf(
                repository.guarded(
                    when (mode) {
                        // Modes map as 0 to 1, 1 to 3 and 2 to 2; unlike LoadAllContinuation,
                        // where mode 2 passes 9, here mode 2 keeps its own value.
                        0 -> {
                            AccountAction(
                                repository,
                                key,
                                null,
                                1
                            )
                        }

                        1 -> {
                            AccountAction(
                                repository,
                                key,
                                null,
                                3
                            )
                        }

                        2 -> {
                            AccountAction(
                                repository,
                                key,
                                null,
                                2
                            )
                        }

                        else -> {
                            // Any mode outside 0 to 2, negatives included, falls through to 6.
                            AccountAction(
                                repository,
                                key,
                                null,
                                6
                            )
                        }
                    }
                )
            )
        } catch (e: Throwable) {
            // ApiException keeps its code, message and payload; any other Throwable becomes class
            // name, text, and cause with stack trace.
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
        callback.accept(result)
    }
}
