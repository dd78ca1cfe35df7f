package app.cache

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class CacheFlagUpdater(
  private val computeNext: suspend (CacheSnapshot) -> Any?,
  private val kind: Int,
) {
  /**
   * Any kind other than 0 takes the copy path.
   */
  suspend operator fun invoke(current: CacheSnapshot): CacheSnapshot =
      if (kind == 0) {
        // Marks the returned snapshot as final.
        val next = computeNext(current) as CacheSnapshot
        (next.guard.frozen as AtomicBoolean).set(true)
        next
      } else {
        // Lets the transform edit a mutable copy and returns that copy.
        val copy = CacheSnapshot(LinkedHashMap(current.toMap()), false)
        // The transform's return value is discarded; only its edits to the copy take effect.
        computeNext(copy)
        copy
      }
}
