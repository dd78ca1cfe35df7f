package app.media;

/** Status of playback for the current recording. */
public enum PlaybackStatus {
    IDLE,
    PLAYING,
    /**
     * Set by pause() when it interrupts PLAYING.
     */
    PAUSED,
    /** Reached the end: play restarts from 0. */
    COMPLETED,
    /** Set when the MediaPlayer reports an error. */
    UNSUPPORTED_FORMAT,
    /** The file is no longer accessible. */
    ACCESS_LOST
}
