/*
 * Reply path and launched suspend bodies for the recordings calls. Each body picks its work from
 * mode, runs it, and hands the outcome to replyWith. All work except folder selection goes through
 * RecordingRepository.runInBackground. replyWith has no typed-error branch, so every failure other
 * than cancellation gets the class-name form.
 */
package app.callguard

import android.util.Log
import app.data.EntityWriter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] and replies with its result wrapped as `[result]`, or with the Pigeon error list
 * `[class name, toString, cause and stack trace]` when it throws. Exactly one reply is sent.
 */
suspend fun replyWith(reply: EntityWriter, block: suspend () -> Any?) {
    val wrapped: List<Any?> = try {
        listOf(block())
    } catch (e: CancellationException) {
        // Cancellation propagates without a reply, so a cancelled launch never answers.
        throw e
    } catch (e: Throwable) {
        listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
    }
    reply.accept(wrapped)
}

/**
 * The recordings calls that take a recording id: mode 0 inspects the recording, any other mode plays it
 * (AudioSourceLoader of the same kind, off the main thread).
 */
class TokenCallContinuation(
    val registry: RecordingsApiRegistry,
    val token: String,
    val reply: EntityWriter,
    completion: Any?,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyWith(reply) {
        // registry must be a RecordingRepository; a failed cast happens inside the block and
        // becomes an error reply.
        RecordingRepository.runInBackground { AudioSourceLoader(registry as RecordingRepository, token, mode).resolve() }
    }
}

/**
 * The recordings calls without arguments: mode 0 folder status, 1 pick a folder, 2 remove access,
 * 3 recording links, 4 resume playback.
 */
class ApiCallContinuation(
    val registry: RecordingsApiRegistry,
    val reply: EntityWriter,
    completion: Any?,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyWith(reply) {
        val repository = registry as RecordingRepository
        when (mode) {
            // Modes map to ServiceFactory ids out of order: 0 to 4, 2 to 2, 3 to 3, and any value
            // other than 0 to 3 to 1.
            0 -> RecordingRepository.runInBackground { ServiceFactory(repository, 4).execute() }
            // This is the only mode called directly, without runInBackground.
            1 -> repository.selectRecordingsFolder()
            2 -> RecordingRepository.runInBackground { ServiceFactory(repository, 2).execute() }
            3 -> RecordingRepository.runInBackground { ServiceFactory(repository, 3).execute() }
            else -> RecordingRepository.runInBackground { ServiceFactory(repository, 1).execute() }
        }
    }
}
