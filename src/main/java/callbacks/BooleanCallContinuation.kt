/*
 * Coroutine body for listing recordings. It casts the registry to RecordingRepository, takes
 * either the cached state or a fresh refresh, and replyWith sends the result on the reply.
 */
package callbacks

import app.callguard.RecordingRepository
import app.callguard.RecordingsApiRegistry
import app.callguard.replyWith
import app.data.EntityWriter
import kotlinx.coroutines.CoroutineScope

/**
 * listRecordings(refresh): the cached list unless [refresh] is set or nothing is cached, otherwise a
 * new scan of the folder, off the main thread.
 */
class BooleanCallContinuation(
    val registry: RecordingsApiRegistry,
    val refresh: Boolean,
    val reply: EntityWriter,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyWith(reply) {
        val repository = registry as RecordingRepository
        // takeIf gives null when refresh is true, and a null cachedState also falls through the
        // elvis operator. So refresh=false with nothing cached still rescans.
        repository.cachedState.takeIf { !refresh } ?: repository.refreshRecordings()
    }
}
