/*
 * Coroutine body that answers one geography request. It runs a new ProcessTask of kind 5 for
 * number and languageTag inside RecordingRepository.runInBackground, and replyWith sends what that
 * returns through the reply writer.
 */
package app.tasks

import app.callguard.RecordingRepository
import app.callguard.RecordingsApiRegistry
import app.callguard.replyWith
import app.data.EntityWriter
import kotlinx.coroutines.CoroutineScope
import network.constraints.ProcessTask

/**
 * getNumberGeography(number, languageTag), the only string-pair call (mode 3): the number's
 * geography (ProcessTask's default kind), worked out off the main thread.
 */
class StringPairContinuation(
    val registry: RecordingsApiRegistry,
    val number: String,
    val languageTag: String,
    val reply: EntityWriter,
    completion: Any?,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = replyWith(reply) {
        // A fresh ProcessTask is built for every request, so no state carries over between calls.
        RecordingRepository.runInBackground { ProcessTask(5, number, languageTag).execute() }
    }
}
