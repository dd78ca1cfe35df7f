/*
 * Singleton MatchResult meaning that no call matched; toString returns its name.
 */
package app.media

/** No screened call matches the recording. */
object Unmatched : MatchResult {
    override fun toString(): String = "Unmatched"
}
