/*
 * Resolves one recording, found by id in the repository, in one of two ways. Kind 0 produces a
 * readability report with a duration, and any other kind starts or resumes playback on the
 * repository's shared AudioPlayer. Both paths look the id up in recordingsById and reload the
 * repository once on a miss. Inspection opens the document URI with MediaMetadataRetriever, and
 * playback swaps the player's MediaPlayer while holding the player's lock. In both paths, failures
 * are sorted by exception type into access-lost and unsupported-format outcomes, and the access
 * manager is consulted afterwards to adjust how a failure is reported.
 */
package app.callguard;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.Map;

import app.media.AccessStatus;
import app.media.AudioPlayer;
import app.media.ExternalRecordingEntry;
import app.media.MediaCompletionListener;
import app.media.MediaErrorListener;
import app.media.PlaybackState;
import app.media.PlaybackStatus;
import app.media.ReadState;
import app.media.RecordingInspection;
import app.media.NoFormat;
import kotlin.collections.SetsKt;
import kotlin.NoWhenBranchMatchedException;
import functions.Task;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AudioSourceLoader implements Task {
    /**
     * Selects the branch in resolve(): 0 inspects the recording, and every other value, negative
     * ones included, starts or resumes its playback.
     */
    public final int kind;
    public final RecordingRepository repository;
    /**
     * Key into repository.recordingsById. In the playback branch it also becomes the player's
     * sourcePath, which is how a later call recognises the same recording.
     */
    public final String mediaId;

    public AudioSourceLoader(RecordingRepository repository, String mediaId, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.mediaId = mediaId;
    }

    @Override
    public final Object resolve() {
        switch (this.kind) {
            case 0: {
                String id = this.mediaId;
                RecordingRepository recordingRepository = this.repository;
                ExternalRecordingEntry entry = (ExternalRecordingEntry) ((Map) recordingRepository.recordingsById).get(id);
                // A miss triggers exactly one reload before the lookup is retried, so recordings
                // added since the last load are still found.
                if (entry == null) {
                    recordingRepository.loadRecordings();
                    entry = (ExternalRecordingEntry) ((Map) recordingRepository.recordingsById).get(id);
                }
                if (entry == null) {
                    // An id that is still unknown after the reload is reported as lost access with
                    // no duration.
                    return new RecordingInspectionDto(ReadabilityState.ACCESS_LOST, null);
                }
                Context appContext = recordingRepository.getAppContext();
                RecordingInspection inspection;
                // Entries whose format is NoFormat are rejected without opening their URI at all.
                if (entry.format instanceof NoFormat) {
                    inspection = new RecordingInspection(ReadState.UNSUPPORTED_FORMAT, null);
                } else {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(appContext, Uri.parse(entry.documentUri));
                        // Only the exact string "yes" counts as having audio. A null or any other
                        // value is treated as having no audio track.
                        boolean hasAudio = Intrinsics.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO), "yes");
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A missing or non-numeric duration becomes null through toLongOrNull
                        // instead of throwing.
                        Long duration = durationText != null ? StringsKt.toLongOrNull(durationText) : null;
                        if (!hasAudio) {
                            inspection = new RecordingInspection(ReadState.UNSUPPORTED_FORMAT, null);
                        } else {
                            // Zero or negative durations are dropped. For example, "0" gives a
                            // readable result with a null duration, while "183000" gives 183000
                            // ms.
                            Long positiveDuration = duration == null || duration.longValue() <= 0L ? null : duration;
                            inspection = new RecordingInspection(ReadState.READABLE, positiveDuration);
                        }
                    } catch (SecurityException e) {
                        inspection = new RecordingInspection(ReadState.ACCESS_LOST, null);
                    } catch (Exception e) {
                        inspection = new RecordingInspection(ReadState.UNSUPPORTED_FORMAT, null);
                    } finally {
                        // release() runs on every path, and its own errors are swallowed so they
                        // cannot replace the inspection result.
                        try {
                            retriever.release();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                ReadState inspectedState = inspection.status;
                // A non-readable result is kept only when access is AUTHORIZED; otherwise it
                // becomes ACCESS_LOST, so UNSUPPORTED_FORMAT without authorization is reported as
                // lost access. The access check is skipped entirely for readable results.
                ReadState effectiveRecordingReadState = inspectedState == ReadState.READABLE || recordingRepository.getAccessManager().checkAccess() == AccessStatus.AUTHORIZED ? inspectedState : ReadState.ACCESS_LOST;
                int ordinal = effectiveRecordingReadState.ordinal();
                // Maps ordinal 0 to READABLE, 1 to UNSUPPORTED_FORMAT and 2 to ACCESS_LOST. Any
                // other ordinal throws below, so adding or reordering ReadState constants changes
                // this mapping.
                ReadabilityState readabilityState = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? null : ReadabilityState.ACCESS_LOST : ReadabilityState.UNSUPPORTED_FORMAT : ReadabilityState.READABLE;
                if (readabilityState == null) {
                    throw new NoWhenBranchMatchedException();
                }
                // durationMs is non-null only on the READABLE path, because every failure path
                // builds its inspection with null.
                return new RecordingInspectionDto(readabilityState, inspection.durationMs);
            }
            default: {
                String id = this.mediaId;
                RecordingRepository recordingRepository = this.repository;
                ExternalRecordingEntry entry = (ExternalRecordingEntry) ((Map) recordingRepository.recordingsById).get(id);
                if (entry == null) {
                    recordingRepository.loadRecordings();
                    entry = (ExternalRecordingEntry) ((Map) recordingRepository.recordingsById).get(id);
                }
                if (entry == null) {
                    // Without an entry the player is left untouched, and the reply is a copy of
                    // its current snapshot built with this id.
                    return RecordingRepository.toPlaybackState(PlaybackState.copy(recordingRepository.getPlayer().snapshot(), id, 28));
                }
                AudioPlayer player = recordingRepository.getPlayer();
                String uri = entry.documentUri;
                PlaybackState playbackState;
                // The same-source checks and the swap of mediaPlayer all run while holding the
                // player's monitor, so they cannot interleave with other code that synchronises on
                // the player.
                synchronized (player) {
                    // Same recording, a live MediaPlayer, and state PAUSED or COMPLETED: resume
                    // through play() without preparing again. The null check excludes an earlier
                    // failed preparation of this id, which leaves sourcePath set but no player.
                    if (id.equals(player.sourcePath) && player.mediaPlayer != null
                            && SetsKt.setOf(new PlaybackStatus[]{PlaybackStatus.PAUSED, PlaybackStatus.COMPLETED}).contains(player.state)) {
                        playbackState = player.play();
                    } else if (id.equals(player.sourcePath) && player.state == PlaybackStatus.PLAYING) {
                        playbackState = player.snapshot();
                    } else {
                        // Every other case tears down the old player first. Errors from stop() are
                        // ignored, but release() still runs.
                        MediaPlayer previous = player.mediaPlayer;
                        if (previous != null) {
                            try {
                                previous.stop();
                            } catch (Throwable ignored) {
                            }
                            previous.release();
                        }
                        player.mediaPlayer = null;
                        // The focus request is abandoned before the new source is prepared.
                        player.audioManager.abandonAudioFocusRequest(player.focusRequest);
                        // sourcePath is set before preparation, so it names this id even when
                        // preparation fails and mediaPlayer stays null.
                        player.sourcePath = id;
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        PlaybackStatus failure = null;
                        try {
                            mediaPlayer.setAudioAttributes(player.audioAttributes);
                            mediaPlayer.setDataSource(player.context, Uri.parse(uri));
                            // prepare() is synchronous and blocks until the data source is read or
                            // fails.
                            mediaPlayer.prepare();
                        } catch (SecurityException e) {
                            failure = PlaybackStatus.ACCESS_LOST;
                        } catch (Exception e) {
                            failure = PlaybackStatus.UNSUPPORTED_FORMAT;
                        }
                        if (failure != null) {
                            // A player that failed to prepare is released and never stored; the
                            // status records why it failed.
                            mediaPlayer.release();
                            player.state = failure;
                            playbackState = player.snapshot();
                        } else {
                            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(player));
                            mediaPlayer.setOnErrorListener(new MediaErrorListener(player));
                            player.mediaPlayer = mediaPlayer;
                            // The state is set to PAUSED before play(), the same state from which
                            // the resume branch calls play().
                            player.state = PlaybackStatus.PAUSED;
                            playbackState = player.play();
                        }
                    }
                }
                // An UNSUPPORTED_FORMAT result while access is not AUTHORIZED is rewritten through
                // PlaybackState.copy instead of being returned as is. The access manager is
                // queried only for that status.
                return playbackState.status == PlaybackStatus.UNSUPPORTED_FORMAT && recordingRepository.getAccessManager().checkAccess() != AccessStatus.AUTHORIZED ? RecordingRepository.toPlaybackState(PlaybackState.copy(playbackState, null, 29)) : RecordingRepository.toPlaybackState(playbackState);
            }
        }
    }
}
