package app.media

import java.security.MessageDigest

/** The extension of a recording's file name. */
object RecordingExtension {
    /** The file name's extension, normalized as [AudioFormats.normalizeExtension]; null when it has none. */
    @JvmStatic
    fun fromFileName(name: String?): String? = AudioFormats.normalizeExtension(name).ifEmpty { null }
}

/** The id a document URI is known by on the channel: the hex SHA-256 of the URI. */
fun String.toRecordingId(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
