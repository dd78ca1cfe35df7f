/*
 * Wraps one MediaPlayer and tracks its status, source path and speed, changing them only while
 * holding this object's monitor. play, pause and stop are synchronized and each ends with
 * snapshot, which re-enters the same monitor to build an immutable PlaybackState. Focus is
 * requested before starting and abandoned on pause and stop, and the focus listener built in the
 * constructor pauses on loss.
 */
package app.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.jetbrains.annotations.NotNull;

import kotlin.Result.Failure;

/**
 * Plays a recording through a MediaPlayer, holding audio focus while playing.
 */
public final class AudioPlayer {

    public final AudioManager audioManager;

    public final AudioAttributes audioAttributes;

    public final AudioFocusRequest focusRequest;

    public final Context context;

    /**
     * While null, play only returns a snapshot and pause changes no status; stop releases it and
     * clears it.
     */
    public MediaPlayer mediaPlayer;

    /** Also updated under `synchronized(this)` by the MediaPlayer callbacks. */
    public PlaybackStatus state;

    /**
     * Requested rate, 1.0 at start; it reaches the player only in play, after start.
     */
    public float speed;

    public String sourcePath;

    public AudioPlayer(@NotNull Context context) {
        super();
        // Keeps the application context, so the player does not hold the caller's context beyond
        // its lifetime.
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        this.audioManager = appContext.getSystemService(AudioManager.class);
        this.audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
        // Transient focus with pause-on-duck set, so a duck arrives at the listener as a negative
        // change and pauses playback.
        this.focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(
            audioAttributes).setWillPauseWhenDucked(true).setOnAudioFocusChangeListener(
            new AudioFocusListener(this)).build();
        this.state = PlaybackStatus.IDLE;
        this.speed = 1.0f;
    }

    /** Reads position and duration from the player; any failure to read them counts as 0. */
    @NotNull
    public final PlaybackState snapshot() {
        long duration = 0L;
        Object fallback = 0L;
        PlaybackState current;

        synchronized (this) {
            MediaPlayer player = this.mediaPlayer;
            long position;
            if (player == null) {
                position = 0L;
            } else {
                Object currentPos;
                try {
                    // A throw is stored as a Failure so the position falls back to 0 instead of
                    // leaving the method.
                    currentPos = (long) player.getCurrentPosition();
                } catch (Throwable error) {
                    currentPos = new Failure(error);
                }
                position = ((Number) (currentPos instanceof Failure ? fallback : currentPos)).longValue();
            }

            if (player != null) {
                Object currentDur;
                try {
                    long reported = player.getDuration();
                    // Negative values, such as the -1 MediaPlayer reports when the length is
                    // unknown, are ignored, so duration stays 0.
                    if (reported >= 0L) {
                        duration = reported;
                    }
                    currentDur = duration;
                } catch (Throwable error) {
                    currentDur = new Failure(error);
                }
                duration = ((Number) (!(currentDur instanceof Failure) ? currentDur : fallback)).longValue();
            }

            current = new PlaybackState(this.sourcePath, this.state, position, duration, this.speed);
        }

        return current;
    }

    @NotNull
    public final synchronized PlaybackState play() {
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            return this.snapshot();
        } else {
            if (this.state == PlaybackStatus.COMPLETED) {
                // The seek happens before focus is requested, so a denied request still leaves the
                // position at 0 while the status stays COMPLETED.
                player.seekTo(0);
            }

            // Playback starts only when the focus request is granted. Otherwise nothing changes and
            // the current snapshot is returned.
            if (this.audioManager.requestAudioFocus(this.focusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return this.snapshot();
            } else {
                player.start();
                // Only a non-default speed is applied; if setting it throws, playback keeps
                // running and the status still becomes PLAYING.
                if (this.speed != 1.0F) {
                    try {
                        PlaybackParams params = player.getPlaybackParams();
                        player.setPlaybackParams(params.setSpeed(this.speed));
                    } catch (Throwable ignored) {
                        // speed change is best effort
                    }
                }

                this.state = PlaybackStatus.PLAYING;
                return this.snapshot();
            }
        }
    }

    @NotNull
    public final synchronized PlaybackState pause() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null && this.state == PlaybackStatus.PLAYING) {
            try {
                player.pause();
            } catch (Throwable ignored) {
                // the player may already be in an invalid state
            }
            this.state = PlaybackStatus.PAUSED;
        }

        // Focus is abandoned even when nothing was playing, so pause in any state leaves focus
        // released.
        this.audioManager.abandonAudioFocusRequest(this.focusRequest);
        return this.snapshot();
    }

    @NotNull
    public final synchronized PlaybackState stop() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            try {
                player.stop();
            } catch (Throwable ignored) {
                // the player may already be in an invalid state
            }
            player.release();
        }
        this.mediaPlayer = null;
        this.audioManager.abandonAudioFocusRequest(this.focusRequest);
        this.sourcePath = null;
        this.state = PlaybackStatus.IDLE;
        // The snapshot taken after clearing reports IDLE, no recording id and 0 for position and
        // duration, with speed unchanged.
        return this.snapshot();
    }

}
