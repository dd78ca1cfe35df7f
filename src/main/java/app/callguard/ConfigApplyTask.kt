/*
 * Runs one repository call picked by kind and sends its value or its failure to the writer as a
 * list, so the caller gets a reply either way.
 */
package app.callguard

import android.util.Log
import app.data.EntityWriter

internal class ConfigApplyTask(
  private val repository: CallGuardRepository,
  private val reply: EntityWriter,
  private val kind: Int,
) {
  // Reply payload: [value] on success, [code, message, details] or
  // [type, text, cause and stack trace] on failure.
  suspend operator fun invoke() {
    val result: List<Any?> = try {
      // Kind 0 syncs, 1 loads, and any other number applies the config.
      val value = when (kind) {
        0 -> repository.syncAccount()
        1 -> repository.loadConfig()
        else -> repository.applyConfig()
      }
      listOf(value)
    } catch (throwable: Throwable) {
      // ApiException keeps its own fields; other throwables are described by class name instead.
      if (throwable is ApiException) {
        listOf(throwable.code, throwable.errorMessage, throwable.details)
      } else {
        listOf(
            throwable.javaClass.simpleName,
            throwable.toString(),
            "Cause: " + throwable.cause + ", Stacktrace: " + Log.getStackTraceString(throwable),
        )
      }
    }
    reply.accept(result)
  }
}
