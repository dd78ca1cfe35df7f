/*
 * Backs a recordings screen by scanning a user-chosen document tree for playable audio, pairing
 * each file with a logged call and driving playback. loadRecordings checks folder access, lists
 * and sorts the files, queries call events in a time window around their timestamps, matches by
 * the phone number in the file name and by time, then adds contact names and publishes the result
 * to cachedState and recordingsById. The folder comes from requestTreeUri, which waits on a
 * deferred that onActivityResult completes, so the host Activity must forward its results. Seek
 * and speed changes lock the shared AudioPlayer before touching its MediaPlayer.
 */
package app.callguard

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.ContactsContract
import android.provider.DocumentsContract
import android.telephony.PhoneNumberUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import mx.drateto.callguard.data.CallGuardDatabase
import network.constraints.ProcessTask
import app.callguard.PlaybackState as BundleState
import app.callguard.ConfigState as FolderState
import app.callguard.RecordingFolderStatusDto as FolderStatus
import app.callguard.MatchOutcome as MatchKind
import app.callguard.ExternalRecordingDto as RecordingDto
import app.callguard.RecordingListDto as RecordingsState
import app.callguard.AccessState as RecordingsStateKind
import app.media.AccessStatus
import app.media.AmbiguousMatch as Ambiguous
import app.media.AudioPlayer
import app.media.ContentResolverHolder
import app.media.MatchResult as CallMatch
import app.media.CallEventRef as CallRecord
import app.media.FolderLoader
import app.media.RecordingLibrarySnapshot as FolderScanResult
import app.media.RecordingState as FolderScanStatus
import app.media.MatchedEvent as Matched
import app.media.PlaybackState
import app.media.PlaybackStatus
import app.media.PreferencesHolder
import app.media.RecordingAccessChecker
import app.media.ExternalRecordingEntry as RecordingFile
import app.media.PhoneNumberPatterns
import app.media.RecordingExtension
import app.media.SpeedPresets
import app.media.ContainerCandidate as SupportedFormat
import app.media.Unmatched
import app.media.toRecordingId

/**
 * Keeps the FlutterActivity so it can launch the folder picker, while long-lived components below
 * are built from its application context.
 */
class RecordingRepository(
    private val context: io.flutter.embedding.android.FlutterActivity,
) : RecordingsApiRegistry {

    // ── Lazy-initialized core components ──

    private val database: CallGuardDatabase by lazy {
        // Each component is lazy, so nothing is opened until first use, and a reference to a
        // holder declared further down still resolves.
        CallGuardDatabase.Companion.getDatabase(appContext)
    }

    private val preferences: SharedPreferences by lazy {
        appContext.getSharedPreferences("callguard_settings", android.content.Context.MODE_PRIVATE)
    }

    /**
     * Reads the same preferences file as preferences, and is kept as a separate handle for the
     * country lookup in loadRecordings.
     */
    private val countryPreferences: SharedPreferences by lazy {
        appContext.getSharedPreferences("callguard_settings", android.content.Context.MODE_PRIVATE)
    }

    private val recordingPreferences: SharedPreferences by lazy {
        appContext.getSharedPreferences("callguard_recordings", android.content.Context.MODE_PRIVATE)
    }

    /**
     * The access checker and the folder loader share one PreferencesHolder, so both see the same
     * stored tree Uri.
     */
    private val recordingAccessChecker: RecordingAccessChecker by lazy {
        RecordingAccessChecker(ContentResolverHolder(appContext.contentResolver), recordingPrefsHolder)
    }

    private val recordingPrefsHolder: PreferencesHolder by lazy {
        PreferencesHolder(recordingPreferences)
    }

    private val folderLoader: FolderLoader by lazy {
        FolderLoader(appContext, recordingAccessChecker, recordingPrefsHolder)
    }

    private val audioPlayer: AudioPlayer by lazy {
        AudioPlayer(appContext)
    }

    // ── Accessors for other components ──

    val appContext: Context
        get() = context.applicationContext

    fun getAccessManager(): RecordingAccessChecker = recordingAccessChecker

    fun getPlayer(): AudioPlayer = audioPlayer

    // ── In-memory cache ──

    @JvmField
    @Volatile
    var cachedState: RecordingsState? = null
    private var pendingJob: Any? = null

    /**
     * Volatile because loadRecordings may run on an IO thread; the map is replaced as a whole on
     * each load and never changed in place.
     */
    @JvmField
    @Volatile
    var recordingsById: Map<String, RecordingFile> = emptyMap()

    private var treeUriRequest: CompletableDeferred<Uri?>? = null

    // ── RecordingsApiRegistry interface ──

    override fun getFolderStatus(): FolderStatus {
        // Every AccessStatus maps to exactly one folder state, and only AUTHORIZED goes on to look
        // up a display name.
        val accessStatus = getAccessManager().checkAccess()
        val state = when (accessStatus) {
            AccessStatus.NOT_CONFIGURED -> FolderState.NOT_CONFIGURED
            AccessStatus.AUTHORIZED -> FolderState.CONFIGURED
            AccessStatus.ACCESS_LOST -> FolderState.ACCESS_LOST
        }

        val displayName = if (accessStatus == AccessStatus.AUTHORIZED) {
            try {
                // The tree Uri is read under the same key that loadRecordings reads, so both
                // methods always refer to the same folder.
                val treeUriString = recordingPrefsHolder.prefs
                    .getString("recordings.selectedTreeUri", null)
                if (treeUriString != null) {
                    val treeUri = Uri.parse(treeUriString)
                    // A tree Uri does not name a document by itself, so the root document Uri is
                    // rebuilt from its tree document id before querying.
                    val docUri = DocumentsContract.buildDocumentUriUsingTree(
                        treeUri,
                        DocumentsContract.getTreeDocumentId(treeUri)
                    )
                    var name: String? = null
                    appContext.contentResolver.query(
                        docUri,
                        arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME),
                        null, null, null,
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // A name longer than 80 characters is cut to its first 80; a null
                            // column or an empty cursor leaves the name null.
                            name = cursor.getString(0)?.take(80)
                        }
                    }
                    name
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Any failure while parsing or querying still returns a status, just without a
                // display name.
                null
            }
        } else {
            null
        }

        return FolderStatus(
            state,
            displayName,
        )
    }

    override fun loadRecordings(): RecordingsState {
        // Scan the selected folder for playable recordings
        val loader = folderLoader
        val accessChecker = loader.accessChecker
        // A SecurityException while listing means the grant is gone and is reported as
        // ACCESS_LOST; any other exception becomes ERROR.
        val scan = when (accessChecker.checkAccess()) {
            AccessStatus.NOT_CONFIGURED -> FolderScanResult(FolderScanStatus.NOT_CONFIGURED)
            AccessStatus.AUTHORIZED -> run {
                val treeUriString = loader.preferences.prefs.getString("recordings.selectedTreeUri", null)
                    ?: return@run FolderScanResult(FolderScanStatus.NOT_CONFIGURED)
                val listed = try {
                    loader.listFiles(treeUriString)
                } catch (e: SecurityException) {
                    return@run FolderScanResult(FolderScanStatus.ACCESS_LOST)
                } catch (e: Exception) {
                    return@run FolderScanResult(FolderScanStatus.ERROR)
                }
                // Only entries whose format is a SupportedFormat count as recordings; everything
                // else in the folder is dropped here.
                val playable = listed.filter { it.format is SupportedFormat }
                if (playable.isEmpty()) {
                    // An empty listing is ambiguous, so access is checked again: still authorized
                    // means EMPTY, otherwise ACCESS_LOST.
                    if (accessChecker.checkAccess() == AccessStatus.AUTHORIZED) {
                        FolderScanResult(FolderScanStatus.EMPTY)
                    } else {
                        FolderScanResult(FolderScanStatus.ACCESS_LOST)
                    }
                } else {
                    // Newest first, with undated files last and ties broken by name; for example,
                    // timestamps 900, null and 500 sort as 900, 500, null.
                    FolderScanResult(
                        FolderScanStatus.READY,
                        playable.sortedWith(
                            compareBy<RecordingFile, Long?>(nullsLast(reverseOrder())) { it.timestamp }
                                .thenBy { it.name },
                        ),
                    )
                }
            }
            AccessStatus.ACCESS_LOST -> FolderScanResult(FolderScanStatus.ACCESS_LOST)
        }

        // Load the calls around the recordings' timestamps
        val files = scan.entries
        // Stays empty when no file has a timestamp, so every file then ends up Unmatched.
        var calls: List<CallRecord> = emptyList()
        if (files.isNotEmpty()) {
            val timestamps = files.mapNotNull { it.timestamp }
            // 10920000 is 10800000 plus 120000, so the query reaches from three hours and two
            // minutes before the oldest file to two minutes after the newest, covering every
            // window the per-file filter below can accept.
            val range = if (timestamps.isEmpty()) {
                null
            } else {
                (timestamps.min() - 10920000L)..(timestamps.max() + 120000L)
            }
            if (range != null) {
                calls = database.screeningEventDao().findInRange(range.first, range.last)
                    .map { CallRecord(it.eventId, it.number, it.timestamp) }
            }
        }

        // Resolve country ISO2 from PrefCountry
        val countryId = countryPreferences.getString("selected_country_id", null)
        val countryConfig = countryId?.let { database.countryConfigDao().findCountryById(it) }
            ?: database.countryConfigDao().loadDefaultCountry()
        // When neither the selected country nor a default country is found, numbers are formatted
        // against "ZZ".
        val countryIso2 = countryConfig?.iso2 ?: "ZZ"

        // Match each recording to the calls near its timestamp
        val matchesByUri = files.associate { file ->
            val timestamp = file.timestamp
            val name = file.name
            // The extension is removed before searching, so digits in it are not read as part of a
            // number.
            val fileNumber = if (name != null && !name.isBlank() && name.length <= 255) {
                val dot = name.lastIndexOf('.')
                val baseName = if (dot != -1) name.substring(0, dot) else name
                // Every candidate is formatted to E.164 and the set is kept only when it holds
                // exactly one number; two different numbers give null, while the same number
                // written twice collapses to one.
                PhoneNumberPatterns.phoneNumberPattern.findAll(baseName)
                    .mapNotNull { PhoneNumberUtils.formatNumberToE164(it.value, countryIso2) }
                    .toSet()
                    .singleOrNull()
            } else {
                null
            }
            val match: CallMatch = if (timestamp != null) {
                // A recording may start from two minutes before a call up to three hours after it
                val nearby = calls.filter { call ->
                    call.number != "PRIVATE" &&
                        timestamp <= call.timestamp + 10800000L &&
                        call.timestamp - 120000L <= timestamp
                }
                // With no number from the file name, any call in the window makes the file
                // ambiguous, since time alone cannot choose between them.
                if (fileNumber == null) {
                    if (nearby.isNotEmpty()) Ambiguous(nearby.size) else Unmatched
                } else {
                    val sameNumber = nearby.filter { it.number == fileNumber }
                    // Example: a file stamped at 1,000,000 ms accepts a call at 900,000 (900,000 +
                    // 10,800,000 is later and 780,000 is earlier) but not one at 1,150,000,
                    // because 1,030,000 is after the file's time.
                    when (sameNumber.size) {
                        0 -> Unmatched
                        1 -> Matched(sameNumber.single().id)
                        else -> Ambiguous(sameNumber.size)
                    }
                }
            } else {
                Unmatched
            }
            file.uri to match
        }

        // Only calls that some file matched are kept, so contact lookups are limited to those
        // numbers.
        val matchedCallIds = matchesByUri.values.filterIsInstance<Matched>().map { it.callId }.toSet()
        val matchedCalls = calls.filter { it.id in matchedCallIds }.associateBy { it.id }
        val contactsContext = appContext
        val contactsReadable = contactsContext.checkSelfPermission(android.Manifest.permission.READ_CONTACTS) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        // Each distinct number is looked up once. Numbers with no contact row or no display name
        // are dropped from the map, and so is every number while contacts may not be read (the
        // provider would refuse the query).
        val contactNames = matchedCalls.values.map { it.number }
            .asSequence()
            .distinct()
            .mapNotNull { number ->
                if (!contactsReadable) return@mapNotNull null
                // The number is URI-encoded because it becomes a path segment of the PhoneLookup
                // filter Uri.
                val lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number),
                )
                contactsContext.contentResolver.query(
                    lookupUri,
                    arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME),
                    null, null, null,
                )?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0)?.let { number to it } else null
                }
            }
            .toMap()

        // Keys use the same toRecordingId value as the DTO ids built below, so an id sent to the
        // UI finds its file here.
        recordingsById = files.associateBy { it.uri.toRecordingId() }

        val entries = files.map { file ->
            val match = matchesByUri[file.uri] ?: Unmatched
            val matchedCall = (match as? Matched)?.let { matchedCalls[it.callId] }
            // A Matched result whose call is absent from matchedCalls would fall through to
            // UNMATCHED rather than MATCHED.
            val matchKind = when {
                matchedCall != null -> MatchKind.MATCHED
                match is Ambiguous -> MatchKind.AMBIGUOUS
                else -> MatchKind.UNMATCHED
            }
            RecordingDto(
                file.uri.toRecordingId(),
                file.name,
                file.mimeType,
                RecordingExtension.fromFileName(file.name),
                file.timestamp,
                file.sizeBytes,
                matchKind,
                matchedCall?.id,
                matchedCall?.number,
                matchedCall?.let { contactNames[it.number] },
            )
        }

        // Each scan status maps one-to-one; files that were listed but could not be dated still
        // appear in READY entries.
        val kind = when (scan.state) {
            FolderScanStatus.NOT_CONFIGURED -> RecordingsStateKind.NOT_CONFIGURED
            FolderScanStatus.READY -> RecordingsStateKind.READY
            FolderScanStatus.EMPTY -> RecordingsStateKind.EMPTY
            FolderScanStatus.ACCESS_LOST -> RecordingsStateKind.ACCESS_LOST
            FolderScanStatus.ERROR -> RecordingsStateKind.ERROR
        }

        // The cache is written only after a full load, so readers never see a partial list.
        val result = RecordingsState(kind, entries)
        cachedState = result
        return result
    }

    /** A new scan of the folder off the main thread; its frame is [StatefulContinuation]. */
    suspend fun refreshRecordings(): RecordingsState = runInBackground { loadRecordings() }

    suspend fun selectRecordingsFolder(): Any? {
        val treeUri: Uri? = withContext(o3.n_2.a) {
            requestTreeUri()
        }
        // The chosen Uri, null when the picker was cancelled, is handed to ProcessTask on the IO
        // dispatcher.
        return runInBackground {
            ProcessTask(4, treeUri, this).execute()
        }
    }

    /** Opens the system folder picker; the result arrives through [onActivityResult]. Null when cancelled. */
    suspend fun requestTreeUri(): Uri? {
        // A new deferred is stored for every request, so only the latest picker launch receives
        // the result.
        val request = CompletableDeferred<Uri?>()
        treeUriRequest = request
        context.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), TREE_URI_REQUEST)
        return request.await()
    }

    /** Called by the host Activity; true when the result was the folder picker's. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != TREE_URI_REQUEST) return false
        // Cancelling or any result code other than RESULT_OK completes with null; with no pending
        // request nothing is completed.
        treeUriRequest?.complete(if (resultCode == Activity.RESULT_OK) data?.data else null)
        // Cleared so that a later, unrelated result with the same request code cannot complete a
        // deferred that has already finished.
        treeUriRequest = null
        return true
    }

    /**
     * Holds the player's lock for the whole update, so the seek and the state change are seen
     * together by other callers that lock the player.
     */
    override fun seekTo(positionMs: Long): RecordingPlaybackDto {
        val player = getPlayer()
        return synchronized(player) {
            val mp = player.mediaPlayer ?: return@synchronized player.snapshot().toPlaybackState()
            // A negative duration, as when it is unknown, gives a maximum of 0, so every seek then
            // lands at 0.
            val maxPos = Math.max(0, mp.duration).toLong()
            // Example: with a duration of 60000 ms, a request for 75000 becomes 60000 and a
            // request for -5 becomes 0.
            val clamped = positionMs.coerceIn(0, maxPos)
            mp.seekTo(clamped.toInt())
            // Seeking after playback has finished reports the player as PAUSED instead of
            // COMPLETED.
            if (player.state == PlaybackStatus.COMPLETED) {
                player.state = PlaybackStatus.PAUSED
            }
            player.snapshot().toPlaybackState()
        }
    }

    override fun setPlaybackSpeed(speed: Double): RecordingPlaybackDto {
        val player = getPlayer()
        return synchronized(player) {
            // The stored speed is the value returned by SpeedPresets.nearestSpeed, not the raw
            // request.
            player.speed = SpeedPresets.nearestSpeed(speed)
            val mp = player.mediaPlayer
            // Only a playing MediaPlayer gets new parameters; otherwise just player.speed changes.
            // A failure while setting them is ignored, and the snapshot is still returned.
            if (mp != null && player.state == PlaybackStatus.PLAYING) {
                try {
                    val params = mp.playbackParams.setSpeed(player.speed)
                    mp.playbackParams = params
                } catch (e: Throwable) {}
            }
            player.snapshot().toPlaybackState()
        }
    }

    // ── Shared helpers ──

    companion object {
        /**
         * Request code that onActivityResult uses to recognise the folder picker's result.
         */
        const val TREE_URI_REQUEST = 7304

        /**
         * Runs the task on Dispatchers.IO and suspends the caller until it returns; an exception
         * from the task reaches the caller.
         */
        @JvmStatic
        suspend fun <T> runInBackground(task: () -> T): T {
            return withContext(Dispatchers.IO) {
                task()
            }
        }

        @JvmStatic
        fun PlaybackState.toPlaybackState(): RecordingPlaybackDto {
            val state = when (this.status) {
                PlaybackStatus.IDLE -> BundleState.IDLE
                PlaybackStatus.PLAYING -> BundleState.PLAYING
                PlaybackStatus.PAUSED -> BundleState.PAUSED
                PlaybackStatus.COMPLETED -> BundleState.COMPLETED
                PlaybackStatus.UNSUPPORTED_FORMAT -> BundleState.UNSUPPORTED_FORMAT
                PlaybackStatus.ACCESS_LOST -> BundleState.ACCESS_LOST
            }
            return RecordingPlaybackDto(
                recordingId,
                state,
                positionMs,
                durationMs,
                speed.toDouble(),
            )
        }
    }
}

/**
 * Short aliases for the file and call fields that loadRecordings reads.
 */
private val RecordingFile.uri: String get() = documentUri
private val RecordingFile.name: String? get() = displayName
private val RecordingFile.timestamp: Long? get() = lastModifiedMs
private val CallRecord.id: Long get() = callId
private val CallRecord.number: String get() = numberE164
private val CallRecord.timestamp: Long get() = timestampMs
private val Matched.callId: Long get() = eventId
