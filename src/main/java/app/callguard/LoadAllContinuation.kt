/*
 * Runs as a suspend lambda over a CoroutineScope, ignoring the scope: it casts the provider to
 * CallGuardRepository, passes a SettingsContinuation through guarded, and hands the outcome to the
 * EntityWriter.
 */
package app.callguard

import android.util.Log
import app.callguard.policy.CallGuardRepository
import app.data.EntityWriter
import kotlinx.coroutines.CoroutineScope

class LoadAllContinuation(
    private val repo: AccountApiProvider,
    private val callback: EntityWriter,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    // Replies with [result] on success, or with an error description on failure.
    private suspend fun load() {
        val result = try {
            // Any other provider type throws ClassCastException here, which the catch turns into
            // the generic three-element error list.
            val repository = repo as CallGuardRepository
            listOf(
                repository.guarded(
                    SettingsContinuation(
                        repository,
                        null,
                        when (mode) {
                            0 -> 1
                            1 -> 3
                            2 -> 9
                            else -> 0
                        }
                    )
                )
            )
        } catch (e: Throwable) {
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
        // Reached on both paths, so the writer always gets exactly one list: one element on
        // success, three on failure.
        callback.accept(result)
    }
}
