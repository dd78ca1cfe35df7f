/*
 * Checks the recordings host API on a folder of real files that FolderDocumentsProvider serves as
 * a document tree, with screened calls inserted into screening_events for matching. Each test
 * registers the provider on a temporary folder, builds MainActivity, and grants the folder through
 * the picker flow the host starts. After that, the tests list, match, inspect and play recordings,
 * with Robolectric's media shadows supplying metadata and player info. Replies are
 * CompletableFutures that the channel completes, so a reply can be awaited later, as grant does
 * while it answers the picker. answer idles the main looper until the reply arrives and returns
 * its single value.
 */
package app.callguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;

import device.FolderDocumentsProvider;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import mx.drateto.callguard.MainActivity;
import mx.drateto.callguard.data.CallGuardDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J15 through the Recordings channels MainActivity registers, on a folder the stand-in provider serves. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsHostApiTest {
    /**
     * A number used both in file names and in screened calls.
     */
    private static final String MX = "+525512345678";
    private static final String US = "+12125550123";
    private static final long T1 = 1_768_039_200_000L;
    /**
     * Two hours after T1, so each timed file lies near only one call.
     */
    private static final long T2 = T1 + 2 * 3_600_000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;
    private DartMessenger dart;
    private Uri tree;

    @Before
    public void setUp() throws Exception {
        CallGuardDatabase.instance = null;
        // The provider serves the temporary folder as its root, so files created through tmp
        // appear in the tree.
        FolderDocumentsProvider.folder = tmp.getRoot();
        Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(FolderDocumentsProvider.AUTHORITY);
        // This is the tree URI the picker returns and the one the host keeps access to.
        tree = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, FolderDocumentsProvider.ROOT_ID);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartMessenger();
    }

    @Test
    public void listsMatchesInspectsAndPlaysRecordings() throws Exception {
        // Each seeded call returns its row id, which matching must report.
        long mxCall = screenedCall(MX, T1);
        long usCall = screenedCall(US, T2);
        // These files were modified one minute and half a minute after their calls and carry the
        // call's number in the name; memo.wav is a day older and names no number.
        file("call_" + MX + "_2026-01-10_10-00.m4a", T1 + 60_000L);
        file("call_" + US + "_2026-01-10_12-00.mp3", T2 + 30_000L);
        file("memo.wav", T1 - 86_400_000L);
        grant();

        // The list is ordered newest modified first, as the three times give: the US file, then
        // the MX file, then memo.wav, which matches no call.
        RecordingListDto list = (RecordingListDto) call("listRecordings", true);
        assertEquals(AccessState.READY, list.state);
        List<ExternalRecordingDto> items = list.items;
        assertEquals(3, items.size());
        ExternalRecordingDto us = items.get(0);
        ExternalRecordingDto mx = items.get(1);
        assertEquals(Arrays.asList(MatchOutcome.MATCHED, MatchOutcome.MATCHED, MatchOutcome.UNMATCHED),
                Arrays.asList(us.matchState, mx.matchState, items.get(2).matchState));
        assertEquals(Long.valueOf(usCall), us.matchedEventId);
        assertEquals(MX, mx.matchedNumber);
        // The extension is taken from the file name.
        assertEquals("mp3", us.extension);

        // Only matched recordings get links, in the same order as the list, each pairing event id,
        // recording id and number.
        assertEquals(Arrays.asList(new RecordingLinkDto(usCall, us.id, US), new RecordingLinkDto(mxCall, mx.id, MX)),
                call("getRecordingLinks"));

        // Metadata and media info are keyed by this document URI, so they must be added for the
        // same URI the host opens.
        Uri mxUri = DocumentsContract.buildDocumentUriUsingTree(tree, mx.displayName);
        DataSource source = DataSource.toDataSource(activity, mxUri);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "61000");
        // Audio present plus a 61000 ms duration make the recording readable, with that length.
        assertEquals(new RecordingInspectionDto(ReadabilityState.READABLE, 61000L), call("inspectRecording", mx.id));

        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(61000, 0));
        RecordingPlaybackDto playing = (RecordingPlaybackDto) call("play", mx.id);
        assertEquals(PlaybackState.PLAYING, playing.status);
        assertEquals(mx.id, playing.recordingId);
        assertEquals(61000L, playing.durationMs);
        assertEquals(PlaybackState.PAUSED, ((RecordingPlaybackDto) call("pause")).status);
        assertEquals(PlaybackState.PLAYING, ((RecordingPlaybackDto) call("resume")).status);
        assertEquals(PlaybackState.PLAYING, ((RecordingPlaybackDto) call("seekTo", 30000L)).status);
        // The player completes a seek on the main looper; getPlayback then reads the new position.
        ShadowLooper.idleMainLooper();
        assertTrue(((RecordingPlaybackDto) call("getPlayback")).positionMs >= 30000L);
        // The reported speed is 1.5 although 1.4 was asked for, so the host adjusts the requested
        // value before applying it.
        assertEquals(1.5, ((RecordingPlaybackDto) call("setSpeed", 1.4)).speed, 0.0);
        RecordingPlaybackDto stopped = (RecordingPlaybackDto) call("stop");
        assertEquals(PlaybackState.IDLE, stopped.status);
        // Stopping clears the current recording as well as the playback state.
        assertNull(stopped.recordingId);
        assertEquals(PlaybackState.IDLE, ((RecordingPlaybackDto) call("getPlayback")).status);

        // Removing access returns the folder to NOT_CONFIGURED, and the status call agrees.
        assertEquals(ConfigState.NOT_CONFIGURED, ((RecordingFolderStatusDto) call("removeAccess")).state);
        assertEquals(ConfigState.NOT_CONFIGURED, ((RecordingFolderStatusDto) call("getFolderStatus")).state);

        // Geography is looked up from the number, with names in the given locale.
        NumberGeographyDto mexico = (NumberGeographyDto) call("getNumberGeography", MX, "es-MX");
        assertEquals("MX", mexico.countryIso);
        assertEquals("México", mexico.countryName);
        assertEquals("Ciudad de México, CDMX", mexico.region);
        NumberGeographyDto unitedStates = (NumberGeographyDto) call("getNumberGeography", US, "en-US");
        assertEquals("US", unitedStates.countryIso);
        assertEquals("United States", unitedStates.countryName);
        assertEquals("New York, NY", unitedStates.region);
    }

    @Test
    public void matchingRulesAndErrorPaths() throws Exception {
        // Before any folder is granted, listing reports NOT_CONFIGURED.
        assertEquals(AccessState.NOT_CONFIGURED, ((RecordingListDto) call("listRecordings", true)).state);
        screenedCall(MX, T1);
        screenedCall(MX, T1 + 600_000L);
        // voice.m4a names no number and lies one minute after the first call and nine before the
        // second; the MX-named file lies 15 and 5 minutes after two calls with its number;
        // notes.txt is left out of the list.
        file("voice.m4a", T1 + 60_000L);
        file(MX + ".m4a", T1 + 900_000L);
        file("notes.txt", T1);
        grant();

        RecordingListDto list = (RecordingListDto) call("listRecordings", true);
        assertEquals(AccessState.READY, list.state);
        List<ExternalRecordingDto> items = list.items;
        // No number in the name and a call nearby, or two nearby calls with the name's number: ambiguous.
        assertEquals(2, items.size());
        assertEquals(MatchOutcome.AMBIGUOUS, items.get(0).matchState);
        assertEquals(MatchOutcome.AMBIGUOUS, items.get(1).matchState);
        // Ambiguous recordings get no links.
        assertEquals(Arrays.asList(), call("getRecordingLinks"));

        // An unknown id is reported as ACCESS_LOST, for inspection with no duration and for
        // playback alike.
        assertEquals(new RecordingInspectionDto(ReadabilityState.ACCESS_LOST, null), call("inspectRecording", "unknown"));
        assertEquals(PlaybackState.ACCESS_LOST, ((RecordingPlaybackDto) call("play", "unknown")).status);

        // Dropping the persisted read grant on the tree makes both the folder status and the
        // listing report ACCESS_LOST.
        activity.getContentResolver().releasePersistableUriPermission(tree, 1);
        assertEquals(ConfigState.ACCESS_LOST, ((RecordingFolderStatusDto) call("getFolderStatus")).state);
        assertEquals(AccessState.ACCESS_LOST, ((RecordingListDto) call("listRecordings", true)).state);
    }

    /** pickFolder opens the system folder picker; the user picks the tree and the grant is persisted. */
    private void grant() throws Exception {
        // The reply stays pending while the picker is open, so it is kept as a future and awaited
        // after the result arrives.
        CompletableFuture<ByteBuffer> picked = send("pickFolder");
        // Idles so the host has started the picker before the test looks it up.
        ShadowLooper.idleMainLooper();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Delivers the picked tree as the picker's OK result, as the system would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(ConfigState.CONFIGURED, ((RecordingFolderStatusDto) answer(picked)).state);
    }

    private void file(String name, long lastModified) throws Exception {
        File file = tmp.newFile(name);
        // Sorting and matching depend on these times, so the test stops here if the time could not
        // be set.
        assertTrue(file.setLastModified(lastModified));
    }

    /** A screened call as the screening job records it in screening_events; returns its id. */
    private long screenedCall(String number, long timestamp) {
        Context context = activity.getApplicationContext();
        // Touching a DAO makes the app open the database, so the file and screening_events exist
        // before the raw insert.
        CallGuardDatabase.Companion.getDatabase(context).catalogDao().countRows();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("callguard.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("INSERT INTO screening_events (number, timestamp, risk, confidence, action, category, reasons)"
                    + " VALUES (?, ?, 0, 0, 'ALLOW', 'NONE', '')", new Object[] {number, timestamp});
            // MAX(id) taken right after the insert is the new row's id.
            return android.database.DatabaseUtils.longForQuery(db, "SELECT MAX(id) FROM screening_events", null);
        }
    }

    /** Sends one Pigeon message as the UI does and returns the reply's value; fails on an error reply. */
    private Object call(String method, Object... args) throws Exception {
        return answer(send(method, args));
    }

    private CompletableFuture<ByteBuffer> send(String method, Object... args) {
        ByteBuffer message = args.length == 0 ? null : RecordingsHostApiSetup.getCodec().map(Arrays.asList(args));
        CompletableFuture<ByteBuffer> reply = new CompletableFuture<>();
        // reply::complete lets the channel finish the future from whichever thread answers.
        dart.handleMessageFromDart("dev.flutter.pigeon.callguard.RecordingsHostApi." + method, message, reply::complete);
        return reply;
    }

    private Object answer(CompletableFuture<ByteBuffer> reply) throws Exception {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
        // all.
        for (int i = 0; i < 500 && !reply.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // A zero-timeout get throws TimeoutException if the reply never came, instead of blocking.
        List<?> wrapped = (List<?>) RecordingsHostApiSetup.getCodec().decode(reply.get(0, TimeUnit.SECONDS));
        assertEquals("answered " + wrapped, 1, wrapped.size());
        return wrapped.get(0);
    }
}
